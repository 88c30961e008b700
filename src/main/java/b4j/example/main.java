package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class main extends Application {
	
	public static main mostCurrent = new main();
	public static BA ba;
	
	static {
		ba = new FxBA("b4j.example", "b4j.example.main", null);
		ba.loadHtSubs(main.class);
        // The SHELL and CREATE events are raised only when the BA instance is a ShellBA.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
		    ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.main", ba);
        }
	}
	
	/**
	 * Fields start as null, or "" for the settings name. Real values are only assigned in
	 * _process_globals.
	 */
	static 
	{ 
		__c = null; 
		_fx = null; 
		_mainform = null; 
		_txtfolder = null; 
		_txtoutput = null; 
		_btnbrowseinput = null; 
		_btnbrowseoutput = null; 
		_lblstatus = null; 
		_tvfiles = null; 
		_btnbuild = null; 
		_txtpassword = null; 
		_settingsfile = ""; 
		_btnlistfiles = null; 
		_dc = null; 
		_fc = null; 
		_msg = null; 
		_img1 = null; 
		_pnl = null; 
	}
public static Class<?> getObject() {
		return main.class;
	}

	public static void main(String[] args) {
		launch(args);
	}

@Override
	public void start(Stage stage) {
		try {
			FxBA.application = this;
		    Common.setDensity(Screen.getPrimary().getDpi());
			BA.Log("Program started.");
			// Every widget field is null until process globals run, and appstart dereferences
			// them, so this must come before the event.
			initializeProcessGlobals();
            Form f = new Form();
            // Initial window size is 540 by 480.
            f.initWithStage(ba, stage, 540, 480);
            // Raw launch arguments go to the appstart sub as a String array, together with the new
            // form.
            ba.raiseEvent(null, "appstart", f, getParameters().getRaw().toArray(new String[0]));
            
		} catch (Throwable e) {
			BA.printException(e, true);
			System.exit(1);
		}

	}

public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
public static anywheresoftware.b4j.objects.Form _mainform = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtfolder = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtoutput = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnbrowseinput = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnbrowseoutput = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblstatus = null;
public static anywheresoftware.b4j.objects.ListViewWrapper _tvfiles = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnbuild = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtpassword = null;
public static String _settingsfile = "";
public static anywheresoftware.b4j.objects.ButtonWrapper _btnlistfiles = null;
public static anywheresoftware.b4j.objects.DirectoryChooserWrapper _dc = null;
public static anywheresoftware.b4j.objects.FileChooserWrapper _fc = null;
public static anywheresoftware.b4a.agraham.jmsgboxes.Msgboxes _msg = null;
public static anywheresoftware.b4j.objects.ImageViewWrapper _img1 = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnl = null;
/**
 * The layout is loaded and shown before the saved settings are applied. The file list is rebuilt
 * only when the settings file exists in the app folder.
 */
public static String  _appstart(anywheresoftware.b4j.objects.Form _form,String[] _args) throws Exception{
anywheresoftware.b4a.objects.collections.Map _d = null;
anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _b = null;
 //BA.debugLineNum = 72;BA.debugLine="Sub AppStart (Form As Form, Args() As String)";
 //BA.debugLineNum = 77;BA.debugLine="MainForm = Form";
_mainform = _form;
 //BA.debugLineNum = 78;BA.debugLine="MainForm.RootPane.LoadLayout(\"1\") 'Load the layo";
_mainform.getRootPane().LoadLayout(ba,"1");
 //BA.debugLineNum = 81;BA.debugLine="MainForm.Show";
_mainform.Show();
 //BA.debugLineNum = 82;BA.debugLine="MainForm.Title = \"Secured Assets\"";
_mainform.setTitle("Secured Assets");
 //BA.debugLineNum = 86;BA.debugLine="If File.Exists(File.DirApp,SettingsFile) Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_settingsfile)) { 
 //BA.debugLineNum = 87;BA.debugLine="Dim d As Map";
_d = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 88;BA.debugLine="d = File.ReadMap(File.DirApp,SettingsFile)";
_d = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_settingsfile);
 //BA.debugLineNum = 89;BA.debugLine="txtfolder.Text = d.Get(\"input\")";
_txtfolder.setText(BA.ObjectToString(_d.Get("input")));
 //BA.debugLineNum = 90;BA.debugLine="txtoutput.Text = d.Get(\"output\")";
_txtoutput.setText(BA.ObjectToString(_d.Get("output")));
 //BA.debugLineNum = 91;BA.debugLine="txtpassword.Text = d.Get(\"password\")";
_txtpassword.setText(BA.ObjectToString(_d.Get("password")));
 //BA.debugLineNum = 92;BA.debugLine="ListFiles";
_listfiles();
 };
 //BA.debugLineNum = 95;BA.debugLine="Dim b As Bitmap";
_b = new anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper();
 //BA.debugLineNum = 96;BA.debugLine="b.Initialize(File.DirAssets,\"pack.jpg\")";
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pack.jpg");
 //BA.debugLineNum = 97;BA.debugLine="img1.SetImage(b)";
_img1.SetImage(_b.getObject());
 //BA.debugLineNum = 99;BA.debugLine="lblstatus.Text = \"\"";
_lblstatus.setText("");
 //BA.debugLineNum = 101;BA.debugLine="dc.Initialize";
_dc.Initialize();
 //BA.debugLineNum = 102;BA.debugLine="fc.Initialize";
_fc.Initialize();
 //BA.debugLineNum = 105;BA.debugLine="End Sub";
return "";
}
/**
 * An empty result is treated as no choice, so the folder field and list stay unchanged.
 */
public static String  _btnbrowseinput_action() throws Exception{
String _folder = "";
 //BA.debugLineNum = 114;BA.debugLine="Sub btnbrowseinput_Action";
 //BA.debugLineNum = 115;BA.debugLine="Dim folder As String";
_folder = "";
 //BA.debugLineNum = 116;BA.debugLine="folder = DC.Show(MainForm)";
_folder = _dc.Show(_mainform);
 //BA.debugLineNum = 117;BA.debugLine="If folder <> \"\" Then";
if ((_folder).equals("") == false) { 
 //BA.debugLineNum = 118;BA.debugLine="txtfolder.Text = folder";
_txtfolder.setText(_folder);
 //BA.debugLineNum = 119;BA.debugLine="ListFiles";
_listfiles();
 };
 //BA.debugLineNum = 121;BA.debugLine="End Sub";
return "";
}
/**
 * Whatever ShowSave returns is written to the field, including an empty string, with no check.
 */
public static String  _btnbrowseoutput_action() throws Exception{
String _f = "";
 //BA.debugLineNum = 125;BA.debugLine="Sub btnbrowseoutput_Action";
 //BA.debugLineNum = 126;BA.debugLine="Dim f As String";
_f = "";
 //BA.debugLineNum = 127;BA.debugLine="f = fc.ShowSave(MainForm)";
_f = _fc.ShowSave(_mainform);
 //BA.debugLineNum = 128;BA.debugLine="txtoutput.Text = f";
_txtoutput.setText(_f);
 //BA.debugLineNum = 129;BA.debugLine="End Sub";
return "";
}
/**
 * Validates output then password, showing one message and returning at the first failure. The
 * output file is deleted before the store is opened on the same path.
 */
public static String  _btnbuild_action() throws Exception{
keyvaluestore _kvs = null;
int _i = 0;
 //BA.debugLineNum = 135;BA.debugLine="Sub btnbuild_Action";
 //BA.debugLineNum = 136;BA.debugLine="Dim kvs As keyvaluestore, i As Int";
_kvs = new keyvaluestore();
_i = 0;
 //BA.debugLineNum = 138;BA.debugLine="If txtoutput.Text.EqualsIgnoreCase(\"\") Then";
if (_txtoutput.getText().equals("")) { 
 //BA.debugLineNum = 139;BA.debugLine="msg.Show(\"Output file is missing.\",\"\")";
_msg.Show("Output file is missing.","");
return "";}
else {
 //BA.debugLineNum = 140;BA.debugLine="Else If txtpassword.Text.EqualsIgnoreCase(\"\") The";
if (_txtpassword.getText().equals("")) { 
 //BA.debugLineNum = 141;BA.debugLine="msg.Show(\"Password is missing.\",\"\")";
_msg.Show("Password is missing.","");
return "";
 }};
 //BA.debugLineNum = 143;BA.debugLine="File.Delete(\"\",txtoutput.Text)";
anywheresoftware.b4a.keywords.Common.File.Delete("",_txtoutput.getText());
 //BA.debugLineNum = 145;BA.debugLine="kvs.Initialize(\"\",txtoutput.Text)";
_kvs._initialize(ba,"",_txtoutput.getText());
 //BA.debugLineNum = 146;BA.debugLine="For i =0 To tvfiles.items.Size -1";
try {
// The limit is taken once, before the loop, so the item count is fixed for the whole build.
final int limit = _tvfiles.getItems().getSize()-1;
// Each list entry is used both as the store key and as the file name opened from the input folder.
// An empty list gives a limit of -1, so the body never runs and the store is still closed.
for (_i = 0; _i <= limit; _i++) {
 //BA.debugLineNum = 147;BA.debugLine="kvs.PutEncryptedInputStream(tvfiles.items.Get(i)";
_kvs._putencryptedinputstream(BA.ObjectToString(_tvfiles.getItems().Get(_i)),anywheresoftware.b4a.keywords.Common.File.OpenInput(_txtfolder.getText(),BA.ObjectToString(_tvfiles.getItems().Get(_i))),_txtpassword.getText());
 }
} finally {
 //BA.debugLineNum = 149;BA.debugLine="kvs.Close";
_kvs._close();
}
 //BA.debugLineNum = 151;BA.debugLine="tvfiles.items.Clear";
_tvfiles.getItems().Clear();
 //BA.debugLineNum = 152;BA.debugLine="txtfolder.Text=\"\"";
_txtfolder.setText("");
 //BA.debugLineNum = 153;BA.debugLine="txtoutput.Text=\"\"";
_txtoutput.setText("");
 //BA.debugLineNum = 154;BA.debugLine="txtpassword.Text=\"\"";
_txtpassword.setText("");
 //BA.debugLineNum = 155;BA.debugLine="msg.Show(\"Database created successfully\",\"Build\")";
_msg.Show("Database created successfully","Build");
 //BA.debugLineNum = 157;BA.debugLine="End Sub";
return "";
}
/**
 * Ends the process with exit code 0.
 */
public static String  _btnexit_action() throws Exception{
 //BA.debugLineNum = 162;BA.debugLine="Sub btnexit_action";
 //BA.debugLineNum = 163;BA.debugLine="ExitApplication";
anywheresoftware.b4a.keywords.Common.ExitApplication2(0);
 //BA.debugLineNum = 164;BA.debugLine="End Sub";
return "";
}
public static String  _btnlistfiles_action() throws Exception{
 //BA.debugLineNum = 169;BA.debugLine="Sub btnlistfiles_Action";
 //BA.debugLineNum = 170;BA.debugLine="ListFiles";
_listfiles();
 //BA.debugLineNum = 171;BA.debugLine="End Sub";
return "";
}
/**
 * Acts only with a selected row, and removes it only when Show2 returns -1.
 */
public static String  _btnremove_action() throws Exception{
 //BA.debugLineNum = 176;BA.debugLine="Sub btnremove_action";
 //BA.debugLineNum = 177;BA.debugLine="If tvfiles.SelectedIndex > -1 Then";
if (_tvfiles.getSelectedIndex()>-1) { 
 //BA.debugLineNum = 178;BA.debugLine="If msg.Show2(\"Are you sure to remove '\"&tvfiles.S";
if (_msg.Show2("Are you sure to remove '"+BA.ObjectToString(_tvfiles.getSelectedItem())+"' file from list?","alert","Yes","No","")==-1) { 
 //BA.debugLineNum = 179;BA.debugLine="tvfiles.items.RemoveAt(tvfiles.SelectedIndex)";
_tvfiles.getItems().RemoveAt(_tvfiles.getSelectedIndex());
 };
 };
 //BA.debugLineNum = 182;BA.debugLine="End Sub";
return "";
}
/**
 * The list is cleared first, so a folder that does not exist leaves it empty. Only files directly
 * in the folder are added, by name alone. Subfolders are skipped and not searched.
 */
public static String  _listfiles() throws Exception{
anywheresoftware.b4a.objects.collections.List _fl = null;
int _i = 0;
String _f = "";
 //BA.debugLineNum = 186;BA.debugLine="Sub ListFiles";
 //BA.debugLineNum = 187;BA.debugLine="Dim fl As List, i As Int, f As String";
_i = 0;
_f = "";
 //BA.debugLineNum = 188;BA.debugLine="tvfiles.Items.Clear";
_tvfiles.getItems().Clear();
 //BA.debugLineNum = 189;BA.debugLine="If File.IsDirectory(\"\",txtfolder.text) = False The";
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory("",_txtfolder.getText())==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 190;BA.debugLine="Return";
return "";
 };
 //BA.debugLineNum = 192;BA.debugLine="fl = File.ListFiles(txtfolder.Text)";
_fl = anywheresoftware.b4a.keywords.Common.File.ListFiles(_txtfolder.getText());
 //BA.debugLineNum = 194;BA.debugLine="For i =0 To fl.Size -1";
{
final int limit = _fl.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
 //BA.debugLineNum = 195;BA.debugLine="f = fl.Get(i)";
_f = BA.ObjectToString(_fl.Get(_i));
 //BA.debugLineNum = 196;BA.debugLine="If Not(File.IsDirectory(txtfolder.Text,f)) Then";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.IsDirectory(_txtfolder.getText(),_f))) { 
 //BA.debugLineNum = 197;BA.debugLine="tvfiles.items.Add(f)";
_tvfiles.getItems().Add(_f);
 };
 }
};
 //BA.debugLineNum = 200;BA.debugLine="End Sub";
return "";
}
/**
 * Saves input and output to the settings file in the app folder, with the password left empty so it
 * is never written to disk. AppStart reads these same three keys back.
 */
public static String  _mainform_closed() throws Exception{
anywheresoftware.b4a.objects.collections.Map _settings = null;
 //BA.debugLineNum = 206;BA.debugLine="Sub MainForm_Closed";
 //BA.debugLineNum = 207;BA.debugLine="Dim settings As Map";
_settings = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 208;BA.debugLine="settings.Initialize";
_settings.Initialize();
 //BA.debugLineNum = 209;BA.debugLine="settings.Put(\"input\",txtfolder.Text)";
_settings.Put("input",_txtfolder.getText());
 //BA.debugLineNum = 210;BA.debugLine="settings.Put(\"output\",txtoutput.Text)";
_settings.Put("output",_txtoutput.getText());
 //BA.debugLineNum = 211;BA.debugLine="settings.Put(\"password\",\"\")";
_settings.Put("password","");
 //BA.debugLineNum = 212;BA.debugLine="File.WriteMap(File.DirApp,SettingsFile,settings)";
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_settingsfile,_settings);
 //BA.debugLineNum = 214;BA.debugLine="End Sub";
return "";
}
/**
 * No action is taken.
 */
public static String  _mnuselectall_action() throws Exception{
 //BA.debugLineNum = 218;BA.debugLine="Sub mnuselectall_Action";
 //BA.debugLineNum = 220;BA.debugLine="End Sub";
return "";
}
/**
 * No action is taken.
 */
public static String  _mnuunselectall_action() throws Exception{
 //BA.debugLineNum = 224;BA.debugLine="Sub mnuunselectall_Action";
 //BA.debugLineNum = 226;BA.debugLine="End Sub";
return "";
}
/**
 * Guards _process_globals so it runs at most once per process.
 */
private static boolean processGlobalsRun;
public static void initializeProcessGlobals() {
    // The flag is set before the call, so a failing run is not retried on the next call.
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        main._process_globals();
		
        } catch (Exception e) {
			// Checked exceptions are wrapped so the caller needs no throws clause. In start() they
			// reach the catch and end the process.
			throw new RuntimeException(e);
		}
    }
}
/**
 * Creates fresh wrapper objects and sets the settings file name. Until this runs, _settingsfile is
 * empty.
 */
public static String _process_globals() throws Exception{
 //BA.debugLineNum = 25;BA.debugLine="Public FX As JFX";
_fx = new anywheresoftware.b4j.objects.JFX();
 //BA.debugLineNum = 26;BA.debugLine="Public MainForm As Form";
_mainform = new anywheresoftware.b4j.objects.Form();
 //BA.debugLineNum = 27;BA.debugLine="Dim txtfolder As TextField";
_txtfolder = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
 //BA.debugLineNum = 28;BA.debugLine="Dim txtoutput As TextField";
_txtoutput = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
 //BA.debugLineNum = 29;BA.debugLine="Dim btnbrowseinput As Button";
_btnbrowseinput = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 30;BA.debugLine="Dim btnbrowseoutput As Button";
_btnbrowseoutput = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 31;BA.debugLine="Dim lblstatus As Label";
_lblstatus = new anywheresoftware.b4j.objects.LabelWrapper();
 //BA.debugLineNum = 32;BA.debugLine="Dim tvfiles As ListView";
_tvfiles = new anywheresoftware.b4j.objects.ListViewWrapper();
 //BA.debugLineNum = 33;BA.debugLine="Dim btnbuild As Button";
_btnbuild = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 34;BA.debugLine="Dim txtpassword As TextField";
_txtpassword = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
 //BA.debugLineNum = 35;BA.debugLine="Dim SettingsFile As String = \"settings.txt\"";
_settingsfile = "settings.txt";
 //BA.debugLineNum = 36;BA.debugLine="Dim btnlistfiles As Button";
_btnlistfiles = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 37;BA.debugLine="Dim DC As DirectoryChooser";
_dc = new anywheresoftware.b4j.objects.DirectoryChooserWrapper();
 //BA.debugLineNum = 38;BA.debugLine="Dim fc As FileChooser";
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
 //BA.debugLineNum = 39;BA.debugLine="Dim msg As Msgboxes";
_msg = new anywheresoftware.b4a.agraham.jmsgboxes.Msgboxes();
 //BA.debugLineNum = 40;BA.debugLine="Dim img1 As ImageView";
_img1 = new anywheresoftware.b4j.objects.ImageViewWrapper();
 //BA.debugLineNum = 41;BA.debugLine="Dim pnl As Pane";
_pnl = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
return "";
}
}
