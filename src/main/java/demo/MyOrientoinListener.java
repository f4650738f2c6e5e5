/*
 * Turns sensor angles into portrait or landscape and passes them to MainActivity's
 * onConfigurationChanged, but only while the activity allows auto-rotation; the context must be a
 * MainActivity.
 */
package demo;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

// 传感器方向变化时通知 MainActivity
public class MyOrientoinListener extends OrientationEventListener {
    // 0, 90, 180 and 270 degrees; upside down is not used
    private static final int[] SCREEN_TYPES = {Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE, -1,
            Configuration.ORIENTATION_LANDSCAPE};
    private final MainActivity mActivity;

    public MyOrientoinListener(Context context) {
        super(context);
        this.mActivity = (MainActivity) context;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || !mActivity.CheckIsCanAutoRotate())
            return;
        // Rounds to the nearest quarter turn: 270 gives 315/90 = 3, landscape; 350 gives 395/90 =
        // 4, and 4 % 4 = 0, portrait; 180 gives index 2, which is skipped.
        int type = SCREEN_TYPES[((orientation + 45) / 90) % 4];
        if (type < 0)
            return;
        Configuration config = new Configuration();
        config.orientation = type;
        mActivity.onConfigurationChanged(config);
    }
}
