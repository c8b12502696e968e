package belmevo.app.ui.track.selectplatformtype.viewmodel;

import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

/**
 * 选择平台类型的对话框: the rows and the cancel button report through navigationEvent.
 */
public class TrackSelectPlatformTypeViewModel extends MVVMViewModel {
}
