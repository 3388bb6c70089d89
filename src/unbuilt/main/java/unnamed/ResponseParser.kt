/*
 * Closes each unreleased session in the listener's sparse array, and runs a background parser task
 * before closing and clearing the current client session.
 */
package unnamed

import android.util.SparseArray

class ResponseParser {

    @Throws(SessionException::class)
    fun releaseSessions() {
        val sessions = listener as SparseArray<SessionHolder>?
        var i = 0
        while (i < sessions!!.size()) {
            sessions.valueAt(i).let { session ->
                if (!session.released) {
                    // Flagging before close means a session whose close throws is skipped, not
                    // retried, on the next call.
                    session.released = true
                    session.handle.close()
                    session.resource?.release()
                }
            }
            i++
        }
    }

    suspend fun connect2() {
        CoroutineRunner.runIn(BackgroundContext.instance, ParserTask(this, null, 1))
        val session = source as ClientSession?
        if (session != null) {
            ClientSession.close(session)
        }
        source = null
    }

}
