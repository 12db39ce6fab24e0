/*
 * Shows the collected error report and lets the user send it by e-mail. onCreate builds the whole
 * screen in code from starter._logs, read once at creation. The button's static handler builds a
 * SENDTO intent from the same log text.
 */
package br.com.zenreren.natalstickers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

// Started by starter's Application_Error: shows the error report (starter._logs) and sends it by e-mail.
public class msgerro extends Activity {
    /**
     * Set in onCreate; the static click handler starts the mail chooser from it.
     */
    public static msgerro mostCurrent;
    public BA activityBA;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        activityBA = new BA(this, null, null, "br.com.zenreren.natalstickers", "br.com.zenreren.natalstickers.msgerro");
        activityBA.loadHtSubs(this.getClass());
        PanelWrapper _root = new PanelWrapper();
        _root.Initialize(activityBA, "");
        _root.setColor(Colors.White);
        setContentView((View) _root.getObject());
        int _w = Common.PerXToCurrent(90f, activityBA);
        int _x = Common.PerXToCurrent(5f, activityBA);
        LabelWrapper _lbtitulo = new LabelWrapper();
        _lbtitulo.Initialize(activityBA, "");
        _lbtitulo.setTextColor(Colors.Black);
        _lbtitulo.setText(BA.ObjectToCharSequence("Ocorreu um erro no aplicativo. Envie o relat\u00f3rio abaixo para nos ajudar a corrigi-lo."));
        _root.AddView((View) _lbtitulo.getObject(), _x, Common.DipToCurrent(10), _w, Common.DipToCurrent(60));
        LabelWrapper _lblogs = new LabelWrapper();
        _lblogs.Initialize(activityBA, "");
        _lblogs.setTextColor(Colors.DarkGray);
        // The log text is copied into the label at creation, so later appends to starter._logs do
        // not show until the screen is created again.
        _lblogs.setText(BA.ObjectToCharSequence(starter._logs.ToString()));
        ScrollView _sv = new ScrollView(this);
        _sv.addView((View) _lblogs.getObject());
        // The log area starts at 80 dip and is 100%y minus 150 dip tall. On a 700 dip screen it
        // ends at 630 dip, which leaves 10 dip above the button at 640 dip.
        _root.AddView(_sv, _x, Common.DipToCurrent(80), _w, Common.PerYToCurrent(100f, activityBA) - Common.DipToCurrent(150));
        ButtonWrapper _btnenviar = new ButtonWrapper();
        _btnenviar.Initialize(activityBA, "btnenviar");
        _btnenviar.setText(BA.ObjectToCharSequence("ENVIAR POR E-MAIL"));
        _root.AddView((View) _btnenviar.getObject(), _x, Common.PerYToCurrent(100f, activityBA) - Common.DipToCurrent(60), _w,
                Common.DipToCurrent(50));
    }

    /** The report goes in the body of an e-mail, as the main page's contact e-mail is sent. */
    public static String _btnenviar_click() throws Exception {
        IntentWrapper _in = new IntentWrapper();
        // SENDTO with a "mailto:" URI limits the choice to mail apps; the recipient is passed in
        // the extra below.
        _in.Initialize("android.intent.action.SENDTO", "mailto:");
        // The EMAIL extra must be a String array, even for a single recipient.
        _in.PutExtra("android.intent.extra.EMAIL", (Object) (new String[]{"contato@app.example"}));
        _in.PutExtra("android.intent.extra.SUBJECT", (Object) ("Erro: " + B4AApplication.getLabelName() + " "
                + B4AApplication.getVersionName() + " (" + BA.NumberToString(B4AApplication.getVersionCode()) + ")"));
        _in.PutExtra("android.intent.extra.TEXT", starter._logs.ToString());
        // Wrapped in a chooser so the user picks the mail app each time.
        _in.WrapAsIntentChooser("Enviar e-mail");
        mostCurrent.startActivity(_in.getObject());
        return "";
    }

    public static Class<?> getObject() {
        return msgerro.class;
    }
}
