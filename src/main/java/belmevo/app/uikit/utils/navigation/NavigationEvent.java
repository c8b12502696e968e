package belmevo.app.uikit.utils.navigation;

import belmevo.app.fundamental.Tools.ConsumeEvent;

/**
 * 用于处理需要进行页面导航时的消费
 */

public class NavigationEvent extends ConsumeEvent<NavigationTarget> {}
