/*
 * Base for offer walls whose subclasses supply load and show; it keeps one lazily built loading
 * dialog, shown by showLoading and dismissed by hideLoading.
 */
package fenriVo;

import android.app.Dialog;

import com.appsflyer.ObreFen_2;

import SoOsOEg_evvalix.LoadingDialog;

public abstract class OfferWallBase {
	public static final String TAG = gTpPev9_evvalix.gTpPev9_evvalix_2.ZalsaTra(new byte[]{}, "");
	private Dialog mDialog;
	public abstract void load();
	public abstract void show();
	
	public void showLoading() {
		try {
			// Nothing is shown when the host is null, finishing or destroyed; any exception is
			// printed, not thrown.
			if (ObreFen_2.valdeTec() == null) {
				return;
			}
			if (ObreFen_2.valdeTec().isFinishing() || ObreFen_2.valdeTec().isDestroyed()) {
				return;
			}
			if (mDialog == null) {
				mDialog = LoadingDialog.create(ObreFen_2.valdeTec());
			}
			if (!mDialog.isShowing()) {
				mDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideLoading() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
