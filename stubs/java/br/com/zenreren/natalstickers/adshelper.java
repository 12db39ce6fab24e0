// Stand-in for the app's AdMob consent and rewarded-ad helper class: consent becomes not required, no form, rewarded ads load and reward at once.
package br.com.zenreren.natalstickers;

import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Imitates the consent and rewarded-ad calls with fixed outcomes: InitConsent always ends with
 * NOT_REQUIRED, IsFormAvailable is always False, and RequestConsentForm keeps the current status.
 * LoadRewardedAd counts the ad as loaded at once, and ShowRewardedAd shows nothing but delivers a
 * Reward of amount 1 through a delayed Rewarded call.
 */
public class adshelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _consentstatus = "UNKNOWN";
    public boolean _rewardedloaded = false;
    public Object _rewardedtarget = null;
    public String _rewardedprefix = "";

    public String _initialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.natalstickers.adshelper");
            if (htSubs == null) {
                ba.loadHtSubs(getClass());
                htSubs = ba.htSubs;
            }
        }
        return "";
    }

    public String _getconsentstatus() throws Exception {
        return _consentstatus;
    }

    public boolean _isformavailable() throws Exception {
        return false;
    }

    public Common.ResumableSubWrapper _initconsent(boolean _testmode) throws Exception {
        return _consentupdate("NOT_REQUIRED");
    }

    public Common.ResumableSubWrapper _requestconsentform() throws Exception {
        return _consentupdate(_consentstatus);
    }

    public Common.ResumableSubWrapper _consentupdate(String _status) throws Exception {
        ResumableSub_ConsentUpdate rsub = new ResumableSub_ConsentUpdate(this, _status);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_ConsentUpdate extends BA.ResumableSub {
        adshelper parent;
        String _status;

        public ResumableSub_ConsentUpdate(adshelper parent, String _status) {
            this.parent = parent;
            this._status = _status;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            if (state == 0) {
                state = -1;
                parent._consentstatus = _status;
                Common.ReturnFromResumableSub(this, true);
            }
        }
    }

    /** Raises <prefix>_ReceiveAd on the target; the ad is then loaded. */
    public void LoadRewardedAd(String adUnitId, Object target, String prefix) {
        _rewardedtarget = target;
        _rewardedprefix = prefix;
        _rewardedloaded = true;
        Common.CallSubDelayed(ba, target, prefix + "_ReceiveAd");
    }

    public boolean IsRewardedLoaded() {
        return _rewardedloaded;
    }

    /** Shows the loaded ad, which ends with <prefix>_Rewarded(reward) on the target; without one nothing shows. */
    public void ShowRewardedAd() {
        if (!_rewardedloaded) return;
        _rewardedloaded = false;
        Common.CallSubDelayed2(ba, _rewardedtarget, _rewardedprefix + "_Rewarded", new Reward(1, "reward"));
    }

    public static class Reward {
        private final int amount;
        private final String type;

        public Reward(int amount, String type) {
            this.amount = amount;
            this.type = type;
        }

        public int getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        return BA.SubDelegator.SubNotFound;
    }
}
