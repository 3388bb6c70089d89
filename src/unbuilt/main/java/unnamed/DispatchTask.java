/*
 * Callable that picks one of five actions from kind and uses first and second as that action's two
 * inputs. Kind 0 queues a messaging intent on the shared MessagingRegistry, starts the app's own
 * messaging service and returns a status code. Kinds 1 to 3 and the default forward the pair to
 * library helpers. Each branch casts first and second to the types it expects, so a mismatched
 * pair makes call throw ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.function.Function;

import org.apache.commons.lang3.concurrent.Computable;
import org.apache.commons.lang3.concurrent.Memoizer;

public final class DispatchTask implements Callable {
    /**
     * Selects the branch in call; any value other than 0 to 3 takes the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                MessagingRegistry registry = MessagingRegistry.getInstance();
                String str = "FirebaseMessaging";
                if (Log.isLoggable(str, Log.DEBUG)) {
                    Log.d(str, "Starting service");
                }
                ((ArrayDeque) registry.pendingIntents).offer(intent);
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                // Setting the package limits service resolution to this app's own components.
                serviceIntent.setPackage(context.getPackageName());
                String className;
                // The lock makes concurrent tasks resolve the service class once and share the
                // cached name.
                synchronized (registry) {
                    // The resolved service class name is cached on the registry
                    className = (String) registry.serviceClassName;
                    if (className == null) {
                        ResolveInfo resolveService = context.getPackageManager().resolveService(serviceIntent, 0);
                        ServiceInfo serviceInfo = resolveService != null ? resolveService.serviceInfo : null;
                        // When resolution fails, no name is cached, so the intent goes out without
                        // an explicit class and the next call tries to resolve again.
                        if (serviceInfo == null) {
                            Log.e(str, "Failed to resolve target intent service, skipping classname enforcement");
                        } else if (!context.getPackageName().equals(serviceInfo.packageName) || serviceInfo.name == null) {
                            Log.e(str, "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + serviceInfo.packageName + "/" + serviceInfo.name);
                        } else {
                            // A leading dot marks a name relative to the package: ".Worker" in
                            // package "a.b" becomes "a.b.Worker".
                            if (serviceInfo.name.startsWith(".")) {
                                registry.serviceClassName = context.getPackageName() + serviceInfo.name;
                            } else {
                                registry.serviceClassName = serviceInfo.name;
                            }
                            className = (String) registry.serviceClassName;
                        }
                    }
                }
                if (className != null) {
                    if (Log.isLoggable(str, Log.DEBUG)) {
                        Log.d(str, "Restricting intent to a specific service: ".concat(className));
                    }
                    serviceIntent.setClassName(context.getPackageName(), className);
                }
                int result;
                try {
                    ComponentName componentName;
                    // With the wake lock permission the service is started as a wakeful service;
                    // without it, a plain startService is used.
                    if (registry.hasWakeLockPermission(context)) {
                        componentName = WakeLockHelper.startWakefulService(context, serviceIntent);
                    } else {
                        componentName = context.startService(serviceIntent);
                        Log.d(str, "Missing wake lock permission, service start may be delayed");
                    }
                    // Results: -1 when a component was started, 404 when none matched, 401 on
                    // SecurityException and 402 on IllegalStateException.
                    if (componentName == null) {
                        Log.e(str, "Error while delivering the message: ServiceIntent not found.");
                        result = 404;
                    } else {
                        result = -1;
                    }
                } catch (SecurityException e2) {
                    Log.e(str, "Error while delivering the message to the serviceIntent", e2);
                    result = 401;
                } catch (IllegalStateException e) {
                    Log.e(str, "Failed to start service while in background: " + e);
                    result = 402;
                }
                return result;
            }
            case 1:
                // Kinds 1 to 3 pass the pair to the matching library helper and return its result
                // unchanged.
                return Memoizer.c((Computable) this.first, this.second);
            case 2:
                return Memoizer.a((Function) this.first, this.second);
            case 3:
                return VungleThreadPoolExecutor.Companion.a((Callable) this.first, (FallbackAction) this.second);
            default:
                return com.inmobi.media.e3.a((AdTaskInput) this.first, (AdTaskCallback) this.second);
        }
    }
}
