package SoOsOEg_evvalix;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** The offer wall's loading dialog: a spinner over the activity that the user can't cancel. */
public class LoadingDialog {
    public static Dialog create(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        return dialog;
    }
}
