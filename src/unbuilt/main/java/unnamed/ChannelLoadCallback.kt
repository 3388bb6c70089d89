/*
 * Implements many unrelated callback interfaces on one class. Each constructor decides what target
 * holds, and every method casts target to the type it needs, so only the methods that match the
 * construction work; the rest fail with ClassCastException. The largest role compiles a parsed
 * regex tree into an instruction program. compileNode recurses over the nodes, emits instructions
 * through addNode and joins fragments with concat and split nodes. Each fragment's holes encode
 * the exits still left open, and those are patched to the next instruction's index. Other roles
 * are a big-endian ByteBuffer reader, a compare-and-set state holder, an event handler map over a
 * lock-free linked list, and forwarders for layouts, menus, drawers and a broadcast receiver.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.res.AssetManager
import android.os.Handler
import android.os.SystemClock
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.facebook.ads.internal.api.AdComponentViewParentApi
import com.onesignal.FCMBroadcastReceiver

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

open class ChannelLoadCallback : MenuCallback, AdComponentViewParentApi, ValueSupplier, ChannelListListener, QueryTextListener, ReceiverContract, AssetFetcherFactory, DrawerAction, MenuHoverListener, LockHandle, CallCallback, ByteReader, ProgressListener, ClassFinder, SuccessListener, Counter, BundleResultCallback {
    /**
     * Kinds 15, 17, 27 and 8 store a connection pool, a state holder, a handler map or an
     * AtomicLong. Any other kind starts an empty regex program with room for ten instructions and
     * two capture slots.
     */
    constructor(kind: Int) {
        when (kind) {
            15 -> {
                target = ConnectionPoolImpl(TaskScheduler.shared)
            }
            17 -> {
                target = ProgressionUtils.create(StateDefaults.initial)
            }
            27 -> {
                target = HandlerMap()
            }
            8 -> {
                target = AtomicLong()
            }
            else -> {
                val prog = RegexProgram(3)
                prog.insts = arrayOfNulls<RegexInst>(10)
                prog.instCount = 0
                prog.captureCount = 2
                target = prog
                // This node takes index 0 before anything else is emitted. That reserves 0 as the
                // start that concat and compileNode treat as a fragment that cannot match, and a
                // holes value of 0 as an empty hole list.
                addNode(5) // start node
            }
        }
    }
    constructor(view: TextView) {
        target = TextViewHelper(view)
    }
    constructor(layout: LinearLayout, textView: TextView) {
        target = textView
    }

    /**
     * order() changes the buffer itself, so every holder of the same buffer sees big-endian order
     * from now on, not only readUnsignedShort.
     */
    constructor(buffer: ByteBuffer) {
        target = buffer
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    override fun onCountChanged(count: Int) {
    }
    override fun onIndexSelected(index: Int) {
    }
    override fun onAnimationStep(step: Int, fraction: Float) {
    }

    override fun onSuccess(result: String) {
    }

    fun getState(): LoadState {
        val holder = target as StateHolder
        return holder.value as LoadState
    }

    /**
     * Replaces the held state through compareAndSet and retries when another thread changed it in
     * between. From idle or the initial default the new state always wins. From a progress state
     * it wins only with a strictly higher priority. A finished state is kept, and any other state
     * throws NoBranchException.
     */
    fun updateState(newState: LoadState) {
        val holder = target as StateHolder
        var current: Any?
        var next: LoadState
        do {
            current = holder.value
            next = current as LoadState
            if (next !is IdleState && next != StateDefaults.initial) {
                if (next !is ProgressState) {
                    if (next !is FinishedState) {
                        throw NoBranchException(0)
                    }
                    // keep the current state
                    continue
                }
                // Equal priority does not count as higher, so repeating the same progress level
                // keeps the current state.
                if (newState.priority <= next.priority) {
                    continue
                }
            }
            next = newState
        } while (!holder.compareAndSet(current, next))
    }

    /**
     * Appends one instruction with the given opcode, doubling the array whenever it is full (10,
     * 20, 40 and so on). Returns a fragment that starts at the new index, has no holes yet and
     * counts as nullable until a caller says otherwise.
     */
    fun addNode(opcode: Int): RegexFrag {
        val prog = target as RegexProgram
        val count = prog.instCount
        val insts = prog.insts as Array<RegexInst?>
        if (count >= insts.size) {
            prog.insts = insts.copyOf(insts.size * 2)
        }
        val grown = prog.insts as Array<RegexInst?>
        val index = prog.instCount
        grown[index] = RegexInst().apply {
            this.op = opcode
        }
        prog.instCount = index + 1
        return RegexFrag(index, 0, true)
    }

    fun concat(a: RegexFrag, b: RegexFrag): RegexFrag {
        // A start of 0 on either side marks a fragment that cannot match, so the result cannot
        // match either. Otherwise every hole of a is patched to b's start, and the result begins
        // at a, exits through b's holes, and is nullable only if both parts are.
        if (a.start == 0 || b.start == 0) {
            return RegexFrag(0, 0, false)
        }
        (target as RegexProgram).patch(a.holes, b.start)
        return RegexFrag(a.start, b.holes, a.nullable && b.nullable)
    }

    fun addEmptyMatch(): RegexFrag {
        val m = addNode(7)
        // Holes encode an instruction slot as index shl 1 for its out and index shl 1 or 1 for its
        // arg. For instruction 6, the value 12 names its out and 13 its arg.
        m.holes = m.start shl 1
        return m
    }

    /**
     * Stores c in the instruction's arg and leaves the out slot as the only exit.
     */
    fun addLiteral(c: Int): RegexFrag {
        val m = addNode(4)
        ((target as RegexProgram).insts as Array<RegexInst>)[m.start].arg = c
        m.holes = m.start shl 1
        return m
    }


    fun addCharClass(flags: Int, r: IntArray): RegexFrag {
        val m = addNode(8)
        // A character class always consumes one character, so the fragment is never nullable.
        m.nullable = false
        val prog = target as RegexProgram
        val id = m.start
        val inst = (prog.insts as Array<RegexInst>)[id]
        inst.runes = r
        // case folding only applies to a single rune that has a fold
        if (r.size == 1 && CharUtils.simpleFold(r[0]) != r[0]) {
            inst.arg = flags and 1
        } else {
            inst.arg = 0
        }
        m.holes = id shl 1

        // Narrows opcode 8 by the shape of the ranges. Because && binds tighter than ||, the first
        // test reads as (no fold and one rune) or (a single range covering one rune), which gives
        // 9. The full range 0 to 0x10FFFF gives 10, and exactly NOT_NEWLINE_RANGES gives 11.
        if ((inst.arg and 1) == 0 && r.size == 1 || r.size == 2 && r[0] == r[1]) {
            inst.op = 9
        } else if (r.size == 2 && r[0] == 0 && r[1] == 0x10FFFF) {
            inst.op = 10
        } else if (r.size == 4 && r[0] == 0 && r[1] == ('\n'.code - 1)
            && r[2] == ('\n'.code + 1) && r[3] == 0x10FFFF) {
            inst.op = 11
        }
        return m
    }


    /**
     * Records a capture slot number in arg and grows captureCount so that slot fits. Capture 1
     * uses slots 2 and 3, which raises the count to 4.
     */
    fun addGroupRef(ch14: Int): RegexFrag {
        val m = addNode(3)
        m.holes = m.start shl 1
        val prog = target as RegexProgram
        (prog.insts as Array<RegexInst>)[m.start].arg = ch14
        if (prog.captureCount < ch14 + 1) {
            prog.captureCount = ch14 + 1
        }
        return m
    }

    /**
     * Emits a split that branches back to frag.start, and patches frag's holes to the split, so
     * after the body runs, control returns to the split. Greedy puts the body in out and leaves
     * arg open as the exit; non-greedy does the reverse.
     */
    fun emitSplit(frag: RegexFrag, nonGreedy: Boolean): RegexFrag {
        val m = addNode(1)
        val prog = target as RegexProgram
        val inst = (prog.insts as Array<RegexInst>)[m.start]
        if (nonGreedy) {
            inst.arg = frag.start
            m.holes = m.start shl 1
        } else {
            inst.out = frag.start
            m.holes = m.start shl 1 or 1
        }
        prog.patch(frag.holes, m.start)
        return m
    }

    /**
     * JsonTemplates.ordinalOf maps the node op to a case number. Ordinal 16, and any value above
     * 18, falls to the error branch.
     */
    fun compileNode(node: RegexNode): RegexFrag {
        val prog = target as RegexProgram
        return when (JsonTemplates.ordinalOf(node.op)) {
            0 -> RegexFrag(0, 0, false)
            1 -> addEmptyMatch()
            2 -> {
                var frag: RegexFrag? = null
                if (node.runes.isEmpty()) {
                    addEmptyMatch()
                } else {
                    // Each rune becomes its own one-rune class, joined left to right. For example,
                    // "ab" emits two instructions with a's exit patched to b.
                    for (rune in node.runes) {
                        val compiled = addCharClass(node.flags, intArrayOf(rune))
                        frag = frag?.let { concat(it, compiled) } ?: compiled
                    }
                    frag!!
                }
            }
            3 -> addCharClass(node.flags, node.runes)
            4 -> addCharClass(0, NOT_NEWLINE_RANGES) // any character except newline
            5 -> addCharClass(0, FULL_RANGE) // any character
            6 -> addLiteral(1)
            7 -> addLiteral(2)
            8 -> addLiteral(4)
            9 -> addLiteral(8)
            10 -> addLiteral(16)
            11 -> addLiteral(32)
            12 -> {
                // Capture n brackets its body with slot 2n before it and slot 2n + 1 after it, for
                // example slots 2 and 3 for capture 1.
                val start = addGroupRef(node.cap shl 1)
                val mid = compileNode(node.subs[0])
                val end = addGroupRef(node.cap shl 1 or 1)
                concat(concat(start, mid), end)
            }
            13 -> { // OpStar
                val compiled = compileNode(node.subs[0])
                val nonGreedy = (node.flags and NON_GREEDY) != 0
                // A body that can match empty gets its own entry split in front of the loop split,
                // and the fragment exits through the holes of both splits. A body that cannot
                // match empty uses the loop split itself as the entry.
                if (compiled.nullable) {
                    val start = compiled.start
                    val loop = emitSplit(compiled, nonGreedy)
                    val m = addNode(1)
                    val inst = (prog.insts as Array<RegexInst>)[m.start]
                    if (nonGreedy) {
                        inst.arg = start
                        m.holes = m.start shl 1
                    } else {
                        inst.out = start
                        m.holes = m.start shl 1 or 1
                    }
                    m.holes = prog.append(m.holes, loop.holes)
                    m
                } else {
                    emitSplit(compiled, nonGreedy)
                }
            }
            14 -> { // OpPlus
                val compiled = compileNode(node.subs[0])
                val nonGreedy = (node.flags and NON_GREEDY) != 0
                // The body comes first, then the split either loops back or exits. So the fragment
                // starts at the body, exits through the split and keeps the body's nullability.
                val end = emitSplit(compiled, nonGreedy)
                RegexFrag(compiled.start, end.holes, compiled.nullable)
            }
            15 -> { // OpQuest
                val compiled = compileNode(node.subs[0])
                val nonGreedy = (node.flags and NON_GREEDY) != 0
                // A single split chooses between entering the body and skipping it. The fragment's
                // exits are the split's open slot plus the body's holes.
                val addNode = addNode(1)
                val questProg = target as RegexProgram
                val inst = (questProg.insts as Array<RegexInst>)[addNode.start]
                if (nonGreedy) {
                    inst.arg = compiled.start
                    addNode.holes = addNode.start shl 1
                } else {
                    inst.out = compiled.start
                    addNode.holes = addNode.start shl 1 or 1
                }
                addNode.holes = questProg.append(addNode.holes, compiled.holes)
                addNode
            }
            17 -> { // OpConcat
                // An empty concatenation compiles to an empty match. A child that cannot match
                // makes the whole result start at 0 through concat.
                if (node.subs.isEmpty()) {
                    addEmptyMatch()
                } else {
                    var frag: RegexFrag? = null
                    for (subnode in node.subs) {
                        val compiled = compileNode(subnode)
                        frag = frag?.let { concat(it, compiled) } ?: compiled
                    }
                    frag!!
                }
            }
            18 -> { // OpAlt
                if (node.subs.isEmpty()) {
                    addEmptyMatch()
                } else {
                    var frag: RegexFrag? = null
                    for (subnode in node.subs) {
                        val compiled = compileNode(subnode)
                        // Branches that cannot match are dropped: a dead left side is replaced by
                        // the next branch, and a dead right side is skipped. Each live pair adds a
                        // split with the left in out and the right in arg. For a|b|c the splits
                        // nest as ((a|b)|c), and the exits are the holes of every live branch.
                        frag = if (frag == null || frag.start == 0) {
                            compiled
                        } else {
                            if (!(compiled.start == 0)) {
                                val m = addNode(1) // OpSplit
                                val inst = (prog.insts as Array<RegexInst>)[m.start]
                                inst.out = frag.start // left branch
                                inst.arg = compiled.start // right branch
                                m.holes = prog.append(frag.holes, compiled.holes) // holes
                                m.nullable = frag.nullable || compiled.nullable
                                m
                            } else {
                                frag
                            }
                        }
                    }
                    frag!!
                }
            }
            else -> error("regexp: unhandled case in compile")
        }
    }

    override fun createLoader(op: LoaderFactoryRegistry): ResourceLoader {
        return DefaultLoader(0, target as AssetManager, this)
    }

    override fun buildFetcher(manager: AssetManager, path: String): ResourceFetcher {
        return AssetFetcher(manager, path, 1)
    }

    /**
     * Each of the seven bundled dependencies is cast to its expected type only when provide runs.
     * A wrong entry therefore fails here, not when the bundle was built.
     */
    override fun provide(): Any {
        val deps = target as DependencyBundle
        return AssembledComponent(
            deps.first as ValueSource,
            deps.second as ValueSource,
            deps.third as ValueSource,
            deps.fourth as ValueSource,
            deps.fifth as ItemFactory,
            deps.sixth as ItemFactory,
            deps.seventh as ComponentConfig
        )
    }

    override fun increment() {
        (target as AtomicLong).getAndAdd(1L)
    }

    override fun closeIfUnlocked(view: View): Boolean {
        val drawer = target as DrawerLayout
        if (DrawerLayout.n(view) && drawer.h(view) != 2) {
            drawer.c(view)
            return true
        }
        return false
    }

    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    /**
     * Reads the high byte first, so bytes 0x12 0x34 give 0x1234. With one byte left, the first
     * read consumes it before the second throws EndOfStreamException.
     */
    override fun readUnsignedShort(): Int {
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    override fun readByte(): Short {
        val byteBuffer = target as ByteBuffer
        if (byteBuffer.remaining() < 1) {
            throw EndOfStreamException()
        } else {
            // The mask turns a signed byte such as -1 into 255.
            return (byteBuffer.get().toInt() and 255).toShort()
        }
    }

    override fun skip(count: Long): Long {
        val buffer = target as ByteBuffer
        // Capping by remaining first means the toInt conversion cannot overflow for large counts.
        // For example, skip(10) with 4 bytes left moves to the end and returns 4.
        val t = minOf(buffer.remaining().toLong(), count).toInt()
        (buffer as Buffer).position(buffer.position() + t)
        return t.toLong()
    }

    override fun readBytes(length: Int, r: ByteArray?): Int {
        val data = target as ByteBuffer
        val count = minOf(length, data.remaining())
        // Returns -1 when nothing remains, and also when length is 0. A non-zero count is copied
        // into r from offset 0, so r must be non-null.
        if (count == 0) return -1
        data.get(r!!, 0, count)
        return count
    }

    // The AdComponentFrameLayout accessors call the FrameLayout implementations directly.
    override fun setMeasuredDimension(width: Int, height: Int) {
        AdComponentFrameLayout.`access$401`(target as AdComponentFrameLayout, width, height)
    }

    override fun addView(view: View) {
        AdComponentFrameLayout.`access$901`(target as AdComponentFrameLayout, view)
    }

    override fun addView(view: View, index: Int) {
        AdComponentFrameLayout.`access$1001`(target as AdComponentFrameLayout, view, index)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$001`(target as AdComponentFrameLayout, params)
    }

    override fun addView(view: View, index: Int, params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$801`(target as AdComponentFrameLayout, view, index, params)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        AdComponentFrameLayout.`access$101`(target as AdComponentFrameLayout, widthSpec, heightSpec)
    }

    override fun bringChildToFront(view: View) {
        AdComponentFrameLayout.`access$501`(target as AdComponentFrameLayout, view)
    }

    override fun onDetachedFromWindow() {
        AdComponentFrameLayout.`access$301`(target as AdComponentFrameLayout)
    }

    override fun onVisibilityChanged(view: View, visibility: Int) {
        AdComponentFrameLayout.`access$701`(target as AdComponentFrameLayout, view, visibility)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AdComponentFrameLayout.`access$601`(target as AdComponentFrameLayout, hasFocus)
    }

    override fun addView(view: View, width: Int, height: Int) {
        AdComponentFrameLayout.`access$1201`(target as AdComponentFrameLayout, view, width, height)
    }

    override fun onAttachedToWindow() {
        AdComponentFrameLayout.`access$201`(target as AdComponentFrameLayout)
    }

    override fun addView(view: View, params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$1101`(target as AdComponentFrameLayout, view, params)
    }

    override fun dispatchSelect(menu: MenuModel) {
        val menuView = target as ActionMenuView
        menuView.w?.dispatchSelect(menu)
    }

    override fun onMenuItemClick(menu: MenuModel, item: MenuItem): Boolean {
        // Returns true only when one of the two toolbar paths reports the item as handled. With no
        // listener set, the click is not consumed.
        val listener = (target as ActionMenuView).B
        if (listener != null) {
            val toolbar = (listener as ToolbarMenuListener).host as Toolbar
            val handled: Boolean
            if (toolbar.H.a(item)) {
                handled = true
            } else {
                val clickListener = toolbar.J
                handled = if (clickListener != null) {
                    ((clickListener as ToolbarClickAdapter).host as ToolbarActionBarHost).windowCallback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Cancels every pending hover action, then looks for menu among the showing menus. If it is
     * found, a delayed action is posted 200 ms ahead, carrying the next showing menu, or null when
     * menu is the last one. An unknown menu schedules nothing.
     */
    override fun scheduleItem(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingMenu
        val handler: Handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing[index] as MenuEntryInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < showing.size) showing[index] as MenuEntryInfo else null
        // The menu is passed as the message token, which lets cancelPending remove exactly this
        // menu's pending action.
        handler.postAtTime(DeferredMenuAction(this, next, item, menu, 1), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun cancelPending(menu: MenuModel, item: MenuItem) {
        (target as CascadingMenu).hoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun onResponse(call: ApiCall, response: ApiResponse) {
        (target as ResponseFuture).complete(response)
    }

    override fun onFailure(call: ApiCall, error: Throwable) {
        (target as ResponseFuture).completeExceptionally(error)
    }

    /**
     * Looks through the package fragments for classId's package in order and returns the first
     * class that a deserialized fragment finds. Fragments of any other kind are skipped.
     */
    override fun findClass(classId: ClassKey): ClassEntry? {
        for (item in PackageFragmentUtil.fragmentsFor(target as FragmentSource, classId.packageName) as ArrayList<*>) {
            if (item is DeserializedFragment) {
                val found = item.classFinder.findClass(classId)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * For an ordered broadcast, every path sets the result code -1, which equals
     * Activity.RESULT_OK. Only a duplicate or deferred result also aborts the broadcast.
     * Broadcasts that are not ordered are left untouched.
     */
    override fun handleResult(result: BundleResult?) {
        val receiver: BroadcastReceiver = target as FCMBroadcastReceiver
        if (result == null) {
            if (receiver.isOrderedBroadcast) {
                receiver.setResultCode(-1)
                return
            }
        } else if (!result.duplicate && !result.deferred) {
            if (receiver.isOrderedBroadcast) {
                receiver.setResultCode(-1)
                return
            }
        } else {
            if (receiver.isOrderedBroadcast) {
                receiver.abortBroadcast()
                receiver.setResultCode(-1)
            }
        }
    }

    /**
     * Calls every handler node registered for p in list order and skips other node kinds. A
     * throwing handler does not stop the rest: after the pass the first exception is rethrown,
     * with later ones attached as suppressed. If nothing is registered for p, nothing happens.
     */
    fun dispatch(p: EventKey, e2: Any?) {
        val handlers = target as HandlerMap
        val head = handlers.get(p) as ListHead?
        var exception: Throwable? = null
        if (head != null) {
            var node = head._next as ListNode
            while (node != head) {
                if (node is HandlerNode) {
                    try {
                        node.handler.invoke(e2)
                    } catch (exp: Throwable) {
                        if (exception != null) ExceptionUtil.addSuppressed(exception, exp)
                        else exception = exp
                    }
                }
                node = CoroutineUtils.unwrapMarker(node._next)
            }
            exception?.let { throw it }
        }
    }

    /**
     * Appends a handler for p at the tail of its circular list without locking, creating the list
     * head on first use. The new node's own links are set first, then a compare-and-set on the old
     * tail's next publishes it, and finally head's prev is moved to it.
     */
    fun addLast(p: EventKey, ho: FunctionInvoker) {
        val node: ListNode = HandlerNode(ho)
        val head: ListNode = (target as HandlerMap).getOrPut(p, NodeFactory(20)) as ListHead
        while (true) {
            val prev = head._prev
            if (prev !is RemovedMarker) {
                val prevNode = prev as ListNode
                if (prevNode._next !== head) {
                    // the previous link is stale; repair it and retry
                    head.helpUnlink(prevNode)
                    continue
                }
            }
            val prevNode = prev as ListNode
            // lazySet suffices for these two links because no other thread can reach the node
            // until the compareAndSet below publishes it.
            ListNode.PREV_UPDATER.lazySet(node, prevNode)
            val nextUpdater = ListNode.NEXT_UPDATER
            nextUpdater.lazySet(node, head)
            do {
                if (nextUpdater.compareAndSet(prevNode, head, node)) {
                    while (true) {
                        val headPrev = head._prev
                        // Stops when head's prev is a removal marker or node is no longer the last
                        // node.
                        if (headPrev is RemovedMarker || node._next !== head) {
                            return
                        }
                        val prevUpdater = ListNode.PREV_UPDATER
                        do {
                            if (prevUpdater.compareAndSet(head, headPrev, node)) {
                                if (node._next is RemovedMarker) {
                                    head.helpUnlink(headPrev as ListNode)
                                }
                                return
                            }
                        } while (prevUpdater.get(head) === headPrev)
                    }
                }
            } while (nextUpdater.get(prevNode) === head)
        }
    }

    companion object {
        /**
         * Two ranges, 0 to 9 and 11 to 0x10FFFF, cover every code point except '\n' (10).
         * addCharClass recognises this exact shape and gives it opcode 11.
         */
        @JvmField
        val NOT_NEWLINE_RANGES = intArrayOf(0, '\n'.code - 1, '\n'.code + 1, 0x10FFFF)

        /**
         * A single range over every Unicode code point up to 0x10FFFF.
         */
        @JvmField
        val FULL_RANGE = intArrayOf(0, 0x10FFFF)
    }

}

/**
 * Flag bit tested on node.flags to choose the non-greedy split layout for star, plus and quest.
 */
private const val NON_GREEDY = 32
