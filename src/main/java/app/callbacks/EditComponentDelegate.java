/*
 * Chains the main screen's picker into TuSDK's multi-tool editor. When the first component
 * finishes with a result, it builds an edit component, turns off several edit modules, gives the
 * editor the picked image, its database record and its temp file path, and shows it. The editor's
 * completion goes to EditResultDelegate, which reaches the activity's ad manager back through this
 * object.
 */
package app.callbacks;

import com.camera.cameraeveryday.activity.MainActivity;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class EditComponentDelegate implements TuSdkComponent.TuSdkComponentDelegate {

    public final MainActivity activity;
    /**
     * Its activity is used as the editor's host only when no last fragment is passed in.
     */
    public final TuSdkHelperComponent helper;

    public EditComponentDelegate(MainActivity activity,TuSdkHelperComponent helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment)
    {
        // A null result or any error means no editor is opened.
        if (result == null || error != null) return;
        // 创建编辑 Component
        TuEditMultipleComponent editMultipleCommponent = null;
        // EditResultDelegate keeps this object as its owner so that its completion callback can
        // reach the main activity.
        TuSdkComponent.TuSdkComponentDelegate delegate = new EditResultDelegate(this);
        // If a fragment is available, the editor is opened from that fragment; otherwise it is
        // opened from the helper's activity.
        if (lastFragment == null )
            editMultipleCommponent = TuSdkGeeV1.editMultipleCommponent(helper.activity(), delegate);
        else
            editMultipleCommponent = TuSdkGeeV1.editMultipleCommponent(lastFragment, delegate);

        // [可选] 自定义editMultipleCommponent功能设置
        TuEditMultipleOption editMultipleOption = editMultipleCommponent.componentOption().editMultipleOption();
        // 禁用模块
        editMultipleOption.disableModule(TuEditActionType.TypeSmudge);
        // Each disabled module is left out of the editor's tool set; the modules not listed here
        // stay available.
        editMultipleOption.disableModule(TuEditActionType.TypeVignette);
        editMultipleOption.disableModule(TuEditActionType.TypeHolyLight);
        editMultipleOption.disableModule(TuEditActionType.TypeHDR); // HDR
        editMultipleOption.disableModule(TuEditActionType.TypeSharpness);
        editMultipleOption.disableModule(TuEditActionType.TypeWipeFilter);
        editMultipleOption.disableModule(TuEditActionType.TypeAperture);

        // 业务参数设置
        editMultipleCommponent.setImage(result.image) // 设置预览图
                .setImageSqlInfo(result.imageSqlInfo) // 设置预览图数据库类
                .setTempFilePath(result.imageFile) // 设置临时保存的照片文件路径
                .setAutoDismissWhenCompleted(true)
                .showComponent(); // 打开组件控制器
    }
}
