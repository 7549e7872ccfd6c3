package s2;

import com.talronor.erpxt.mbr.R;

/**
 * View ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class IdRes {
    public static int actionCrop = R.id.action_crop;
    public static int actionDelete = R.id.action_delete;
    public static int actionGrayScale = R.id.action_gray_scale;
    public static int actionRotate = R.id.action_rotate;
    public static int actionTransformColor = R.id.action_transform_color;
    public static int previewContainer = R.id.preview_container;
}
