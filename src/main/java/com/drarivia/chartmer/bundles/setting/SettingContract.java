/*
 * Declares the settings view's cancellation-success callback and the presenter's cancellation
 * request.
 */
package com.drarivia.chartmer.bundles.setting;

import com.garrinex.commonlib.base.IBaseView;

import java.util.Map;

public class SettingContract {
    
    interface View extends IBaseView {

        public void onCancellationSuccess();
    }

    interface Presenter {
        void cancellation(Map param);
    }
}
