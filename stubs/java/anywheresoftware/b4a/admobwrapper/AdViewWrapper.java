// Stand-in for the AdMob banner, interstitial and Mobile Ads wrappers: no ad service, a plain View, every load succeeds.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    private BA ba;
    private String eventName;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        setObject(new View(ba.context));
    }

    public void LoadAd() {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_receivead", false, null);
    }

    /**
     * Pause and Resume do nothing here, while the AdMob banner wrapper passes them on to the ad
     * view's own pause and resume.
     */
    public void Pause() {
    }

    public void Resume() {
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup) ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public Object getParent() {
        return getObject().getParent();
    }

    public static class InterstitialAdWrapper {
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.eventName = eventName.toLowerCase();
        }

        public boolean IsInitialized() {
            return eventName != null;
        }

        public void LoadAd(final BA ba) {
            BA.post(new Runnable() {
                public void run() {
                    ready = true;
                    ba.raiseEvent(InterstitialAdWrapper.this, eventName + "_receivead");
                }
            }, 0);
        }

        public boolean getReady() {
            return ready;
        }

        public void Show(BA ba) {
            ready = false;
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_adclosed", false, null);
        }
    }

    public static class MobileAdsWrapper {
        /** Returns the sender of the mobileads_ready event. */
        public Object Initialize(BA ba) {
            ba.raiseEventFromDifferentThread(this, null, 0, "mobileads_ready", false, null);
            return this;
        }
    }
}
