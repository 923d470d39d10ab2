// Stand-in for md-toast's MDToast (not served here): a real Toast showing the message. The type
// (info/success/warning/error) only chose the library's colour and icon, so it is not drawn here.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

public class MDToast {
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int TYPE_WARNING = 2;

    private final Toast toast;

    private MDToast(Toast toast) {
        this.toast = toast;
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        return new MDToast(Toast.makeText(context, message, duration));
    }

    public void show() {
        toast.show();
    }
}
