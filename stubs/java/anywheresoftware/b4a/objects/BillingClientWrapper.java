// Stand-in for the Google Play Billing wrapper: connects, owns nothing unless a test puts a purchase in, every purchase flow ends unpaid.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.android.billingclient.api.Purchase;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;

public class BillingClientWrapper {
    private static final java.util.List<Purchase> owned = new ArrayList<Purchase>();
    private BA ba;
    private String eventName;

    /** Test hook: the store now reports this purchase as owned. */
    public static void addPurchaseForTest(Purchase p) {
        owned.add(p);
    }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
    }

    private Object answer(BA ba, String event, Object... params) {
        Object sender = new Object();
        ba.raiseEventFromDifferentThread(sender, null, 0, eventName + event, false, params);
        return sender;
    }

    private static Purchase find(String token) {
        for (Purchase p : owned) if (p.getPurchaseToken().equals(token)) return p;
        return null;
    }

    public Object ConnectIfNeeded(BA ba) {
        // This call always answers that the connection succeeded, while the real billing client
        // can report a failed or lost connection to the store.
        return answer(ba, "_connected", new BillingResultWrapper(0));
    }

    public Object QueryPurchases(BA ba, String type) {
        List l = new List();
        l.Initialize();
        for (Purchase p : owned) l.Add(p);
        return answer(ba, "_purchasesquerycompleted", new BillingResultWrapper(0), l);
    }

    /** The store knows each asked product: one details entry (the product id) per id. */
    public Object QuerySkuDetails(BA ba, String type, List skus) {
        List l = new List();
        l.Initialize();
        for (int i = 0; i < skus.getSize(); i++) l.Add(skus.Get(i));
        return answer(ba, "_skuquerycompleted", new BillingResultWrapper(0), l);
    }

    /** The flow opens, and the user leaves it without paying: purchasesupdated answers USER_CANCELED and no purchase. */
    public BillingResultWrapper LaunchBillingFlow(BA ba, Object skuDetails) {
        List none = new List();
        none.Initialize();
        answer(this.ba, "_purchasesupdated", new BillingResultWrapper(1), none);
        return new BillingResultWrapper(0);
    }

    public Object Consume(BA ba, String token, String developerPayload) {
        Purchase p = find(token);
        owned.remove(p);
        return answer(ba, "_consumecompleted", new BillingResultWrapper(p == null ? 8 : 0));
    }

    public Object AcknowledgePurchase(BA ba, String token, String developerPayload) {
        // In Google Play Billing, a later purchases query reports an acknowledged purchase as
        // acknowledged; this stub only answers the event and leaves the stored Purchase as it was,
        // so getIsAcknowledged does not change.
        return answer(ba, "_acknowledgecompleted", new BillingResultWrapper(find(token) == null ? 8 : 0));
    }

    /** True only when the purchase's signature verifies against the base64 X.509 RSA key. */
    public boolean VerifyPurchase(PurchaseWrapper p, String base64Key) {
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64Key))));
            s.update(p.getOriginalJson().getBytes("UTF-8"));
            return s.verify(Base64.getDecoder().decode(p.getObject().getSignature()));
        } catch (Exception e) {
            BA.LogInfo("Purchase not verified: " + e);
            return false;
        }
    }

    public static class BillingResultWrapper {
        private final int responseCode;

        public BillingResultWrapper(int responseCode) {
            this.responseCode = responseCode;
        }

        public boolean getIsSuccess() {
            return responseCode == 0;
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public String getSku() {
            return getObject().getProductId();
        }

        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }

        public String getOrderId() {
            return getObject().getOrderId();
        }

        public String getPurchaseToken() {
            return getObject().getPurchaseToken();
        }

        public boolean getIsAcknowledged() {
            return getObject().isAcknowledged();
        }

        public String getOriginalJson() {
            return getObject().getOriginalJson();
        }
    }
}
