// Stand-in for the support library's ContextCompat (shrunk name a_2): the permission check only.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class a_2 {
    // checkSelfPermission: 0 when granted
    public static int b(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
