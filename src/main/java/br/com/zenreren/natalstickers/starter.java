/*
 * An Android service that hosts the whole process. It builds the shared BA runtime once, turns
 * each service lifecycle callback into a named event, and keeps the process-wide state that other
 * modules read as static fields: the billing client, SQL database, key-value store, category
 * lists, message list and a rolling log buffer. On creation, _service_create starts logcat
 * capture, connects billing and restores purchases, fills the category lists, opens the database
 * and loads random offline messages. Purchase and query work runs in resumable subs, which stop at
 * each WaitFor and continue when the matching event delivers its result. Uncaught errors go to
 * _application_error, which attaches the collected log to an error report screen.
 */
package br.com.zenreren.natalstickers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import com.android.billingclient.api.Purchase;

public class starter extends  android.app.Service{
	/**
	 * Adds no members to StickerContentProvider. It only gives that provider a class nested under
	 * this service.
	 */
	public static class MyContentProvider extends com.stickerbook.StickerContentProvider {
    }
	/**
	 * Turns any broadcast it receives into a start of the starter service, so the event handling
	 * stays in one place.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// The original broadcast is stored under the "b4a_internal_intent" extra only when it
			// exists. A null intent still starts the service, just without that extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate. The static subs below reach the module reference fields, such as _funcoes,
     * _dbutils and _msgerro, through this field, so they require that onCreate has already run.
     */
    static starter mostCurrent;

	/**
	 * Created only when it is still null, so a recreated service instance keeps using the same
	 * runtime, its sub table and the static globals.
	 */
	public static BA processBA;
    /**
     * Helper for this instance. _service_start uses it to stop the automatic foreground mode.
     */
    private ServiceHelper _service;

    /**
     * Passed to VerifyPurchase in HandleAdsPurchase to check each purchase's signature.
     */
    public static String _billing_key = "";
    /**
     * Set to true together with _purchase_status = 1 once a verified purchase of _sku_id1 has been
     * acknowledged.
     */
    public static boolean _fl_v;
    /**
     * Reset in _process_globals; not otherwise used in this service.
     */
    public static CanvasWrapper.BitmapWrapper _img_bmp;
    /**
     * Holds up to 50 formatted messages added by LoadOfflineText, one per database row returned.
     */
    public static List _lst_frases;
    public static String _msg_texto = "";
    /**
     * The only product id the billing code acts on. Purchases with any other SKU are logged or
     * skipped.
     */
    public static String _sku_id1 = "";
    public static int _int_setting;
    /**
     * Rolling text log. The logcat handler appends to it and trims it, and _application_error
     * appends the stack trace last.
     */
    public static StringBuilderWrapper _logs;
    public static String _global_text = "";
    /**
     * Besides identifying the device, it is used as a file name in the internal folder. That file
     * is deleted when a purchase is consumed or is found not to be in the purchased state.
     */
    public static String _device_id = "";
    public static String _db_dir = "";
    public static FirebaseAnalyticsWrapper _analytics;
    /**
     * 0 after _process_globals, 1 after HandleAdsPurchase completes a valid purchase.
     */
    public static int _purchase_status;
    /**
     * Filled by _inicializa_tipo_tamanho with category titles. _lst_category_extras gets the same
     * number of entries in the same order.
     */
    public static List _lst_categories;
    public static List _lst_category_extras;
    public static BillingClientWrapper _billing;
    public static keyvaluestore _kvs;
    /**
     * Opened once by _initializedatabase and then queried asynchronously by LoadOfflineText.
     */
    public static SQL _sql;
    public static String _old_db_file = "";
    /**
     * The database file name. It is copied from the assets if missing and opened from _db_dir.
     */
    public static String _db_file = "";
    /**
     * Passed to _formatmessage with every message read in LoadOfflineText.
     */
    public static String _message_key = "";
    public static String _extra_text = "";
    public static B4XViewWrapper.XUI _xui;
    public static Phone.LogCat _logcat;
    public static int _tipostk;
    public static String _zip_password = "";
	
	
@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the runtime, raises SHELL when in shell
        // mode, runs main's global initialisation and loads the sub table.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "br.com.zenreren.natalstickers", "br.com.zenreren.natalstickers.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
				
			}
            try {
                // Invokes main's static initializeProcessGlobals by reflection. Any failure is
                // rethrown unchecked, so the service cannot be created without these globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that handleStart queries for "service_start" and
            // that raiseEvent uses for dispatch.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Done on every creation so that events raised later go to the current instance.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.zenreren.natalstickers.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatched to _service_create, which runs the whole startup sequence before the hook and
        // the layout check below.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When StarterHelper reports that there is nothing waiting for layouts, the service stops
        // itself right after its create event.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback uses the same path as onStartCommand, with zero flags and
		// start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// StarterHelper either runs handleStart now or returns false. In the false case, a
    	// deferred runnable is queued that raises service_create again, then handles the start,
    	// then removes itself from the wait list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so Android does not restart the service after killing it unless it receives
		// a new start request.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * Raises service_start only when such a sub exists. It checks the sub's parameter count to
     * decide whether to pass the start intent. _service_start takes an IntentWrapper, so the first
     * branch applies here.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			// Wraps the incoming intent together with the service helper before it is handed
    			// to the event.
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
    		    processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
        // The start id is passed inside a Map under the "StartId" key, because the event takes one
        // argument.
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
		}
	 
    @Override
	public void onDestroy() {
        // Only the platform teardown and a log line run. No service_destroy event is raised from
        // here, so _service_destroy is not reached by this method.
        super.onDestroy();
        //don't destroy service since it hosts modules.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
     
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported. Clients can only start this service.
		return null;
	}
/**
 * References to the other modules. The static subs read them through mostCurrent, for example
 * _funcoes for helpers and _msgerro as the target of StartActivity.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public historico _historico = null;
public firebasemessaging _firebasemessaging = null;
public msgerro _msgerro = null;
public funcoes _funcoes = null;
public assinatura _assinatura = null;
public dbutils _dbutils = null;
public scalexy _scalexy = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

    /**
     * Handles an uncaught error. It logs the time, lets _funcoes prepare the error report, pauses,
     * stops logcat, appends the stack trace to _logs and opens the msgerro activity. It returns
     * true.
     */
    public static boolean _application_error(B4AException _error, String _stacktrace) throws Exception {
        Common.LogImpl("", "Time error: " + Common.SmartStringFormatter("time", DateTime.getNow()), 0);
        // Runs before logcat is stopped, so output produced while the report is prepared can still
        // reach _logs.
        mostCurrent._funcoes._prepareerrorreport(processBA);
        // give logcat time to deliver the last lines before stopping it
        new JavaObject().InitializeStatic("java.lang.Thread").RunMethod("sleep", new Object[]{500L});
        Phone.LogCat.LogCatStop();
        // Appended after logcat has stopped, so the stack trace ends the buffer and no further log
        // lines follow it.
        _logs.Append(_stacktrace);
        Common.StartActivity(processBA, mostCurrent._msgerro.getObject());
        return true;
    }

    /**
     * Purchase update callback. Nothing happens on a failed result. On success, each purchase is
     * wrapped, and those matching _sku_id1 are handed to _handleadspurchase. Each of these starts
     * its own resumable sub without waiting for the previous one.
     */
    public static String _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper _result, List _purchases)
            throws Exception {
        Common.LogImpl("", "billing_PurchasesUpdated", 0);
        if (_result.getIsSuccess()) {
            new BillingClientWrapper.PurchaseWrapper();
            int size = _purchases.getSize();
            for (int i = 0; i < size; i++) {
                // The list holds raw billing Purchase objects, which are wrapped so the wrapper
                // accessors can be used.
                BillingClientWrapper.PurchaseWrapper _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                        new BillingClientWrapper.PurchaseWrapper(), (Purchase) _purchases.Get(i));
                if (_p.getSku().equals(_sku_id1)) {
                    _handleadspurchase(_p);
                } else {
                    Common.LogImpl("", "Unexpected product...", 0);
                }
            }
        }
        return "";
    }

    public static void _consumeadsproduct(List _purchases) throws Exception {
        // Resuming from state 0 runs until the first WaitFor and then returns, so the caller
        // continues before any consume has finished.
        new ResumableSub_ConsumeAdsProduct(null, _purchases).resume(processBA, null);
    }

    public static void _handleadspurchase(BillingClientWrapper.PurchaseWrapper _p) throws Exception {
        // Starts the purchase flow for one purchase and returns at its first wait, or at its end
        // if it never waits.
        new ResumableSub_HandleAdsPurchase(null, _p).resume(processBA, null);
    }

    /**
     * Fills both category lists from scratch. After the call each holds 23 entries. Every extras
     * entry is a label and a number joined by a comma: 5 for most entries, 8 for the last two.
     */
    public static String _inicializa_tipo_tamanho() throws Exception {
        // Calling Clear after Initialize makes a repeated call replace the entries instead of
        // appending to them.
        _lst_categories.Initialize();
        _lst_categories.Clear();
        _lst_categories.Add("Natal e Ano Novo");
        _lst_categories.Add("Feliz Natal");
        _lst_categories.Add("Para Clientes e Empresas");
        _lst_categories.Add("Boas Festas");
        _lst_categories.Add("Papai Noel est\u00e1 aqui");
        _lst_categories.Add("Um Natal Aben\u00e7oado");
        _lst_categories.Add("Um Natal Rom\u00e2ntico");
        _lst_categories.Add("Um Natal Engra\u00e7ado");
        _lst_categories.Add("Um Ano Novo Aben\u00e7oado");
        _lst_categories.Add("Feliz Ano Novo para Todos");
        _lst_categories.Add("Preparativos para o Natal");
        _lst_categories.Add("Contagem Regressiva para o Natal");
        _lst_categories.Add("");
        _lst_categories.Add("Natal B\u00edblico");
        _lst_categories.Add("Feliz Ano Novo");
        _lst_categories.Add("Um Feliz Natal");
        _lst_categories.Add("Papai Noel Radical");
        _lst_categories.Add("Ano Novo Vida Nova");
        _lst_categories.Add("Papai Noel Chegou");
        _lst_categories.Add("O Melhor do Natal");
        _lst_categories.Add("Um Natal Animal");
        _lst_categories.Add("+ Natal Animado");
        _lst_categories.Add("Natal Animado");
        // Same reset pattern for the second list, which is built in the same order as
        // _lst_categories.
        _lst_category_extras.Initialize();
        _lst_category_extras.Clear();
        _lst_category_extras.Add("Mensagens para as festas,5");
        _lst_category_extras.Add("Votos de um Feliz Natal,5");
        _lst_category_extras.Add("Para clientes e parceiros,5");
        _lst_category_extras.Add("Desejos de boas festas,5");
        _lst_category_extras.Add("O bom velhinho chegou,5");
        _lst_category_extras.Add("B\u00ean\u00e7\u00e3os de Natal,5");
        _lst_category_extras.Add("Amor no Natal,5");
        _lst_category_extras.Add("Humor natalino,5");
        _lst_category_extras.Add("B\u00ean\u00e7\u00e3os para o Ano Novo,5");
        _lst_category_extras.Add("Votos para todos,5");
        _lst_category_extras.Add("Enfeites e presentes,5");
        _lst_category_extras.Add("Faltam poucos dias,5");
        _lst_category_extras.Add("Figurinhas de Natal,5");
        _lst_category_extras.Add("O nascimento de Jesus,5");
        _lst_category_extras.Add("Brindes e fogos,5");
        _lst_category_extras.Add("Alegria natalina,5");
        _lst_category_extras.Add("Papai Noel aventureiro,5");
        _lst_category_extras.Add("Recome\u00e7os e metas,5");
        _lst_category_extras.Add("A chegada do Papai Noel,5");
        _lst_category_extras.Add("Os favoritos do Natal,5");
        _lst_category_extras.Add("Bichinhos natalinos,5");
        _lst_category_extras.Add("Figurinhas animadas,8");
        _lst_category_extras.Add("Figurinhas animadas,8");
        return "";
    }

    public static void _loadofflinetext() throws Exception {
        new ResumableSub_LoadOfflineText(null).resume(processBA, null);
    }

    /**
     * Appends each logcat chunk to _logs as UTF-8 text. Once the buffer exceeds 4000 characters,
     * it drops all but the last 3000. For example, at 4200 characters, 1200 are removed from the
     * front.
     */
    public static String _logcat_logcatdata(byte[] _buffer, int _length) throws Exception {
        try {
            _logs.Append(Common.BytesToString(_buffer, 0, _length, "utf8"));
            // keep only the most recent part of the log
            if (_logs.getLength() > 4000) {
                _logs.Remove(0, _logs.getLength() - 3000);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao gravar logs de erros!"), false);
        }
        return "";
    }

    /**
     * Resets every process global to its starting value and creates fresh wrapper objects. Several
     * string constants come from main.decodeString instead of literals. Initialisation that needs
     * a context, such as the billing client, SQL or log buffer, is left to _service_create.
     */
    public static String _process_globals() throws Exception {
        _logs = new StringBuilderWrapper();
        _logcat = new Phone.LogCat();
        _global_text = main.decodeString(new byte[]{},
                817597);
        _device_id = "";
        _int_setting = 0;
        _analytics = new FirebaseAnalyticsWrapper();
        _fl_v = false;
        _purchase_status = 0;
        _lst_categories = new List();
        _lst_category_extras = new List();
        _img_bmp = new CanvasWrapper.BitmapWrapper();
        _billing = new BillingClientWrapper();
        _sku_id1 = main.decodeString(new byte[]{}, 150055);
        _billing_key = main.decodeString(new byte[]{}, 885172);
        _xui = new B4XViewWrapper.XUI();
        _kvs = new keyvaluestore();
        _sql = new SQL();
        _db_dir = "";
        _old_db_file = main.decodeString(new byte[]{},
                10955);
        _db_file = main.decodeString(new byte[]{}, 259538);
        _message_key = main.decodeString(new byte[]{}, 342142);
        _msg_texto = "";
        _lst_frases = new List();
        _extra_text = main.decodeString(new byte[]{}, 899643);
        _tipostk = 0;
        _zip_password = "";
        return "";
    }

    public static void _resetads() throws Exception {
        new ResumableSub_ResetAds(null).resume(processBA, null);
    }

    public static void _restorepurchases() throws Exception {
        new ResumableSub_RestorePurchases(null).resume(processBA, null);
    }

    /**
     * Startup sequence raised from onCreate. The order matters: _logs must be initialised before
     * LogCatStart because the logcat handler appends to it, and billing must be initialised before
     * RestorePurchases connects.
     */
    public static String _service_create() throws Exception {
        _logs.Initialize();
        // The "logcat" event prefix routes each captured chunk to _logcat_logcatdata.
        Phone.LogCat.LogCatStart(processBA, new String[]{"", "", "", ""}, "logcat");
        _billing.Initialize(processBA, "billing");
        // Returns at its first wait for billing_connected, so the rest of this sub, including
        // setting _device_id, runs before the purchase callbacks that use the device id as a file
        // name.
        _restorepurchases();
        _device_id = mostCurrent._funcoes._get_device_id(processBA);
        if (mostCurrent._funcoes._check_device_developer(processBA)) {
            Common.LogImpl("", "" + _device_id, 0);
        }
        _analytics.Initialize();
        B4XViewWrapper.XUI.SetDataFolder("");
        // The key-value store is placed in the XUI default folder, after SetDataFolder has set it
        // up.
        _kvs._initialize(processBA, B4XViewWrapper.XUI.getDefaultFolder(), "");
        _inicializa_tipo_tamanho();
        // A database failure is caught here and only reported with a toast, so startup carries on
        // to loading text and topic subscription.
        try {
            _initializedatabase(true);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao inicializar banco de dados"), false);
        }
        // Must be initialised before LoadOfflineText adds rows to it.
        _lst_frases.Initialize();
        _loadofflinetext();
        // Queued rather than called directly, so SubscribeToTopics runs on firebasemessaging after
        // this startup sub has returned.
        Common.CallSubDelayed(processBA, mostCurrent._firebasemessaging.getObject(), "SubscribeToTopics");
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        // Ends the automatic foreground mode that StarterHelper may have applied when starting the
        // service.
        mostCurrent._service.StopAutomaticForeground();
        return "";
    }

    public static String _service_taskremoved() throws Exception {
        return "";
    }

    /**
     * Removes the old database file if present. When _copy is true, it copies the current database
     * from the assets if it is missing and records its folder in _db_dir. It then opens the
     * database only if it is not already open, so repeated calls keep the existing connection.
     */
    public static String _initializedatabase(boolean _copy) throws Exception {
        if (File.Exists(File.getDirInternal(), _old_db_file)) {
            File.Delete(File.getDirInternal(), _old_db_file);
        }
        if (_copy) {
            // A copy failure is reported but not rethrown, so the open below still runs with
            // whatever _db_dir holds.
            try {
                _db_dir = mostCurrent._dbutils._copyassetifmissing(processBA, _db_file);
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
                Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao copiar banco de dados"), false);
            }
        }
        if (!_sql.IsInitialized()) {
            // The final true lets SQL create the database file if it does not exist.
            _sql.Initialize(_db_dir, _db_file, true);
        }
        return "";
    }

    /**
     * These handlers are empty. Their results are received by the WaitFor calls in the resumable
     * subs that use the same event names.
     */
    public static void _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {}

    public static void _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception {}

    public static void _billing_consumecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {}

    public static void _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _purchases)
            throws Exception {}

    public static void _sql_querycomplete(boolean _success, SQL.ResultSetWrapper _rs) throws Exception {}

    /**
     * Consumes every purchase whose SKU equals _sku_id1, one at a time. For each one it waits for
     * billing_consumecompleted and, on success, deletes the device-id file. The integer state
     * field encodes the loop and the resume points.
     */
    public static class ResumableSub_ConsumeAdsProduct extends BA.ResumableSub {
        BA.IterableList group1;
        int groupLen1;
        int index1;
        BillingClientWrapper.PurchaseWrapper _p = null;
        BillingClientWrapper.BillingResultWrapper _result = null;
        starter parent;
        List _purchases;

        public ResumableSub_ConsumeAdsProduct(starter parent, List _purchases) {
            this.parent = parent;
            this._purchases = _purchases;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        // 16 is set in advance as the exit state, so an empty list goes from 17
                        // straight to 16 and then to -1.
                        state = 16;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group1 = _purchases;
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        state = 17;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 15;
                        if (_p.getSku().equals(starter._sku_id1)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Starts the consume and registers this sub for the completion event.
                        // State 19 is where resume continues once the event supplies its result in
                        // result[0].
                        Common.WaitFor("billing_consumecompleted", starter.processBA, this,
                                starter._billing.Consume(starter.processBA, _p.getPurchaseToken(), ""));
                        state = 19;
                        return;
                    case 7:
                        state = 14;
                        if (_result.getIsSuccess()) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        if (File.Exists(File.getDirInternal(), starter._device_id)) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        File.Delete(File.getDirInternal(), starter._device_id);
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 18;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 16;
                        // Loop test. While items remain, it wraps the next purchase and goes to
                        // state 3. Otherwise it keeps the exit state 16.
                        if (index1 < groupLen1) {
                            state = 3;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(),
                                    (Purchase) group1.Get(index1));
                        }
                        continue;
                    case 18:
                        state = 17;
                        // Advances to the next purchase only after the current one has been fully
                        // handled, including any consume wait.
                        index1++;
                        continue;
                    case 19:
                        state = 7;
                        // Stores the consume result before state 7 tests it for success.
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Processes one purchase. It logs its state, then returns early if the purchase is not in the
     * purchased state (deleting the device-id file) or fails signature verification. Otherwise it
     * acknowledges the purchase if needed, marks it as bought and notifies main.
     */
    public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        starter parent;
        BillingClientWrapper.PurchaseWrapper _p;

        public ResumableSub_HandleAdsPurchase(starter parent, BillingClientWrapper.PurchaseWrapper _p) {
            this.parent = parent;
            this._p = _p;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("", "HandleAdsPurchase", 0);
                        Common.LogImpl("", "PurchaseState: " + BA.NumberToString(_p.getPurchaseState()), 0);
                        // Logs the numbers that the checks below compare against: 1 for purchased,
                        // 2 for pending, 0 for unspecified.
                        Common.LogImpl("", "STATE_PURCHASED: " + BA.NumberToString(1), 0);
                        Common.LogImpl("", "STATE_PENDING: " + BA.NumberToString(2), 0);
                        Common.LogImpl("", "STATE_UNSPECIFIED: " + BA.NumberToString(0), 0);
                        continue;
                    case 1:
                        state = 6;
                        // The three state checks in states 1, 7 and 13 are independent, so only
                        // the matching label is logged and the flow always reaches state 18.
                        if (_p.getPurchaseState() == 1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("", "STATE_PURCHASED ", 0);
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        if (_p.getPurchaseState() == 2) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        Common.LogImpl("", "STATE_PENDING", 0);
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 18;
                        if (_p.getPurchaseState() == 0) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 18;
                        Common.LogImpl("", "STATE_UNSPECIFIED", 0);
                        continue;
                    case 18:
                        state = 19;
                        Common.LogImpl("", "OrderId: " + _p.getOrderId(), 0);
                        continue;
                    case 19:
                        state = 26;
                        // Any state other than 1 ends the sub at state 25 after removing the
                        // device-id file. For example, a pending purchase (2) is logged as pending
                        // and then stops here.
                        if (_p.getPurchaseState() != 1) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        Common.LogImpl("", "<> p.STATE_PURCHASED", 0);
                        continue;
                    case 22:
                        state = 25;
                        if (File.Exists(File.getDirInternal(), starter._device_id)) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        File.Delete(File.getDirInternal(), starter._device_id);
                        continue;
                    case 25:
                        state = 26;
                        return;
                    case 26:
                        state = 29;
                        // Verification uses _billing_key. A purchase that fails is logged and the
                        // sub returns without changing the flags.
                        if (!starter._billing.VerifyPurchase(_p, starter._billing_key)) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        Common.LogImpl("", "Invalid purchase", 0);
                        return;
                    case 29:
                        state = 32;
                        // Already acknowledged purchases skip the wait and go straight to state
                        // 32.
                        if (!_p.getIsAcknowledged()) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        state = 32;
                        // Acknowledges the purchase and waits for billing_acknowledgecompleted.
                        // State 33 logs the result and then continues to state 32 whether or not
                        // it succeeded.
                        Common.WaitFor("billing_acknowledgecompleted", starter.processBA, this,
                                starter._billing.AcknowledgePurchase(starter.processBA, _p.getPurchaseToken(), ""));
                        state = 33;
                        return;
                    case 32:
                        // The state is set to -1 before the calls, so the loop ends after setting
                        // the flags and calling main's ConfirmaCompra.
                        state = -1;
                        starter._fl_v = true;
                        starter._purchase_status = 1;
                        Common.CallSubNew(starter.processBA, starter.mostCurrent._main.getObject(), "ConfirmaCompra");
                        continue;
                    case 33:
                        state = 32;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        Common.LogImpl("", "Acknowledged: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Loads up to 50 random messages from the msgnatal table into _lst_frases, formatting each
     * with _message_key. It filters by type unless _funcoes says to skip the type filter.
     */
    public static class ResumableSub_LoadOfflineText extends BA.ResumableSub {
        String _tipo_sql = "";
        Object _senderfilter = null;
        boolean _success = false;
        SQL.ResultSetWrapper _rs = null;
        starter parent;

        public ResumableSub_LoadOfflineText(starter parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (starter.mostCurrent._funcoes._check_device_developer(starter.processBA)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("", "(DEV) LoadOfflineText", 0);
                        continue;
                    case 6:
                        state = 7;
                        _tipo_sql = "";
                        continue;
                    case 7:
                        state = 12;
                        // Chooses the filter. When the filter is skipped, _tipo_sql stays empty;
                        // otherwise it is set to "Natal".
                        if (starter.mostCurrent._funcoes._skiptypefilter(starter.processBA)) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        _tipo_sql = "";
                        continue;
                    case 11:
                        state = 12;
                        _tipo_sql = "Natal";
                        continue;
                    case 12:
                        state = 13;
                        // The same value fills both placeholders. When it is empty, the "? = ''"
                        // term is true for every row. With "Natal", only rows whose tipo is
                        // "Natal" match, because "Natal" = '' is false.
                        _senderfilter = starter._sql.ExecQueryAsync(starter.processBA, "SQL",
                                "SELECT * FROM msgnatal WHERE (tipo = ? OR ? = '') ORDER BY RANDOM() LIMIT 50",
                                Common.ArrayToList(new String[]{_tipo_sql, _tipo_sql}));
                        // Waits for sql_querycomplete from this specific query, which is
                        // identified by the returned sender filter. State 29 then unpacks the
                        // success flag and the result set.
                        Common.WaitFor("sql_querycomplete", starter.processBA, this, _senderfilter);
                        state = 29;
                        return;
                    case 13:
                        state = 28;
                        // On failure it goes to state 27, which logs the last exception and leaves
                        // _lst_frases unchanged.
                        if (_success) {
                            state = 15;
                            continue;
                        }
                        state = 27;
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 21;
                        if (starter.mostCurrent._funcoes._check_device_developer(starter.processBA)) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 21;
                        Common.LogImpl("", "(DEV) rs.RowCount: " + BA.NumberToString(_rs.getRowCount()), 0);
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 25;
                        // Reads rows one at a time, alternating between states 22 and 24 until
                        // NextRow returns false.
                        if (_rs.NextRow()) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 22;
                        starter._lst_frases.Add(starter.mostCurrent._funcoes._formatmessage(starter.processBA,
                                _rs.GetString("mensagem"), starter._message_key));
                        continue;
                    case 25:
                        state = 28;
                        // The cursor is closed only after all rows have been read.
                        _rs.Close();
                        continue;
                    case 27:
                        state = 28;
                        Common.LogImpl("", BA.ObjectToString(Common.LastException(starter.processBA)), 0);
                        continue;
                    case 28:
                        state = -1;
                        continue;
                    case 29:
                        state = 13;
                        _success = (Boolean) result[0];
                        _rs = (SQL.ResultSetWrapper) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Connects billing if needed, queries in-app purchases and hands the list to
     * _consumeadsproduct. It stops silently if either step fails. The consume sub is started but
     * not awaited.
     */
    public static class ResumableSub_ResetAds extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        starter parent;

        public ResumableSub_ResetAds(starter parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        // Here break leaves the switch, and the return after it ends resume, both
                        // at the end and after the first WaitFor.
                        break;
                    case 0:
                        state = 1;
                        Common.WaitFor("billing_connected", starter.processBA, this,
                                starter._billing.ConnectIfNeeded(starter.processBA));
                        state = 9;
                        break;
                    case 1:
                        state = 8;
                        if (_result.getIsSuccess()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The query asks for the "inapp" product type. State 10 later receives
                        // both the result and the purchase list.
                        Common.WaitFor("billing_purchasesquerycompleted", starter.processBA, this,
                                starter._billing.QueryPurchases(starter.processBA, "inapp"));
                        state = 10;
                        return;
                    case 4:
                        state = 7;
                        if (_result.getIsSuccess()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Starts the consume sub, which runs up to its first wait. The rest of
                        // this sub ends without waiting for it to finish.
                        starter._consumeadsproduct(_purchases);
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 10:
                        state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Connects billing if needed, queries in-app purchases, logs each purchase's JSON and passes
     * those matching _sku_id1 to _handleadspurchase. Each of those calls starts a separate sub and
     * does not hold up this loop.
     */
    public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
        BA.IterableList group7;
        int groupLen7;
        int index7;
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        BillingClientWrapper.PurchaseWrapper _p = null;
        starter parent;

        public ResumableSub_RestorePurchases(starter parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        Common.LogImpl("", "RestorePurchases", 0);
                        // Registers for billing_connected. State 19 stores the connection result
                        // that state 1 checks.
                        Common.WaitFor("billing_connected", starter.processBA, this,
                                starter._billing.ConnectIfNeeded(starter.processBA));
                        state = 19;
                        break;
                    case 1:
                        state = 18;
                        if (_result.getIsSuccess()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.WaitFor("billing_purchasesquerycompleted", starter.processBA, this,
                                starter._billing.QueryPurchases(starter.processBA, "inapp"));
                        state = 20;
                        return;
                    case 4:
                        state = 17;
                        if (_result.getIsSuccess()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 16;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group7 = _purchases;
                        index7 = 0;
                        groupLen7 = group7.getSize();
                        state = 21;
                        continue;
                    case 9:
                        state = 10;
                        Common.LogImpl("", "OriginalJson: " + _p.getOriginalJson(), 0);
                        continue;
                    case 10:
                        state = 15;
                        if (_p.getSku().equals(starter._sku_id1)) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 15;
                        starter._handleadspurchase(_p);
                        continue;
                    case 15:
                        state = 22;
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 20:
                        state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        // The query result is logged whether or not it succeeded, before state 4
                        // decides whether to go through the purchases.
                        Common.LogImpl("", "P.Query completed: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        continue;
                    case 21:
                        state = 16;
                        // Loop test over the queried purchases. Each raw Purchase is wrapped
                        // before states 9 to 12 handle it.
                        if (index7 < groupLen7) {
                            state = 9;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(),
                                    (Purchase) group7.Get(index7));
                        }
                        continue;
                    case 22:
                        state = 21;
                        index7++;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

/**
 * Returns this service's class, the same kind of value other modules' getObject() provide as
 * targets for StartActivity and CallSubDelayed.
 */
public static Class<?> getObject() {
		return starter.class;
	}
}
