/*
 * Static SQLite helpers that build statements from Map keys and values, with bracketed names and
 * bound "?" arguments, and read query results back into Maps, Lists and a ListView. Every method
 * takes the caller's BA and an already open SQL, and any cursor it opens is closed on its normal
 * path. The database file is copied from the assets into internal storage before it is opened, the
 * schema version lives in a DBVersion table, and new ids are read from sqlite_sequence. The three
 * type tags are filled by _process_globals, which has to run before _executejson or _getdbversion
 * compares against them or stores them. The insert-or-update methods depend on _executemap
 * lower-casing column names.
 */
package br.com.zenreren.natalstickers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.util.Arrays;

public class dbutils {
    /**
     * Always throws: this module only offers static methods and cannot be handed out as an object.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Holds the single instance created here; every helper below is static and does not read it.
	 */
	private static dbutils mostCurrent = new dbutils();

public Common __c = null;
/**
 * Type tags matched by _executejson and used as the column type by _getdbversion; they stay empty
 * until _process_globals assigns them.
 */
public static String _db_real = "";
public static String _db_integer = "";
public static String _db_text = "";
public dateutils _dateutils = null;
public main _main = null;
public historico _historico = null;
public starter _starter = null;
public firebasemessaging _firebasemessaging = null;
public msgerro _msgerro = null;
public funcoes _funcoes = null;
public assinatura _assinatura = null;
public scalexy _scalexy = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public static String  _getcolumntype(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,String _columnname) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery("PRAGMA table_info("+_tablename+")")));
{
final int step3 = 1;
final int limit3 = (int) (_cursor.getRowCount()-1);
for (int _i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_cursor.setPosition(_i);
if (_cursor.GetString("name").equals(_columnname)) { 
String _type = _cursor.GetString("type");
_cursor.Close();
return _type;
 };
 }
};
_cursor.Close();
return "";
}
/**
 * Copies the asset only when internal storage lacks a file of that name, so an existing copy is
 * never overwritten; the internal directory is returned either way.
 */
public static String  _copyassettointernal(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
String _dir = "";
_dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename,_dir,_filename);
 };
return _dir;
}
/**
 * Same behaviour as _copyassettointernal: copy only if missing, then return the internal
 * directory.
 */
public static String  _copyassetifmissing(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
String _dir = "";
_dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename,_dir,_filename);
 };
return _dir;
}
/**
 * Each key of _fields is a column name and its value is the declared type text, read by index so
 * the column order follows the Map's order. For example, {id: "INTEGER", nome: "TEXT"} with
 * primary key "id" yields "CREATE TABLE IF NOT EXISTS [t] ([id] INTEGER PRIMARY KEY, [nome]
 * TEXT)". Because of IF NOT EXISTS an existing table keeps its old schema.
 */
public static String  _createtable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _fields,String _primarykey) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _createcmd = null;
int _i = 0;
String _columnname = "";
String _columntype = "";
_createcmd = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_createcmd.Initialize();
_createcmd.Append("(");
{
final int step4 = 1;
final int limit4 = (int) (_fields.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
_columnname = BA.ObjectToString(_fields.GetKeyAt(_i));
_columntype = BA.ObjectToString(_fields.GetValueAt(_i));
// The separator goes before every column except the first, so no trailing comma is left.
if (_i>0) { 
_createcmd.Append(", ");};
_createcmd.Append("[").Append(_columnname).Append("] ").Append(_columntype);
// The primary key is matched by exact name; if no key matches, the table is created without a
// PRIMARY KEY clause.
if (_columnname.equals(_primarykey)) { 
_createcmd.Append(" PRIMARY KEY");};
 }
};
_createcmd.Append(")");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS ["+_tablename+"] "+_createcmd.ToString());
return "";
}
/**
 * Builds "DELETE FROM [t] WHERE [a] = ? AND [b] = ?" from the map, with its values bound in the
 * same order as the placeholders.
 */
public static String  _deletewhere(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _argslist = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("DELETE FROM [").Append(_tablename).Append("] WHERE ");
// An empty map returns before anything runs, so a call with no conditions deletes no rows instead
// of sending a dangling WHERE.
if (_map.getSize()==0) { 
return "";
 };
_argslist = new anywheresoftware.b4a.objects.collections.List();
_argslist.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_map.getSize()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
if (_i>0) { 
_sb.Append(" AND ");};
_sb.Append("[").Append(BA.ObjectToString(_map.GetKeyAt(_i))).Append("] = ?");
_argslist.Add(_map.GetValueAt(_i));
 }
};
_sql.ExecNonQuery2(_sb.ToString(),_argslist);
return "";
}
/**
 * Sets the stored AUTOINCREMENT counter of the table back to 0; if sqlite_sequence has no row for
 * that name, nothing changes.
 */
public static String  _resetautoincrement(BA _ba,SQL _sql,String _tablename) throws Exception{
_sql.ExecNonQuery("UPDATE sqlite_sequence SET seq = 0 WHERE name = '"+_tablename+"'");
return "";
}
public static String  _clear_table(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _conexao,String _tabela) throws Exception{
// Removes every row but leaves sqlite_sequence alone, so new ids keep counting unless
// _resetautoincrement is also called.
_conexao.ExecNonQuery("DELETE FROM ["+_tabela+"]");
return "";
}
// Wraps a table or column name in square brackets.
public static String  _escapefield(BA _ba,String _name) throws Exception{
return "["+_name+"]";
}
public static String  _execnonquery(BA _ba,SQL _sql,String _query) throws Exception{
_sql.ExecNonQuery(_query);
return "";
}
/**
 * The returned cursor is left open, so the caller must close it.
 */
public static SQL.CursorWrapper  _execquery(BA _ba,SQL _sql,String _query) throws Exception{
return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery(_query));
}
// Returns a map whose "root" entry holds one map per row, typed by DBTypes.
public static Map  _executejson(BA _ba,SQL _sql,String _query,String[] _stringargs,int _limit,List _dbtypes) throws Exception{
SQL.CursorWrapper _cur = null;
List _table = null;
Map _m = null;
Map _root = null;
int _i = 0;
int _j = 0;
// A null argument array selects the plain ExecQuery; otherwise the arguments are bound to the "?"
// placeholders through ExecQuery2.
if (_stringargs!=null) { 
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery2(_query,_stringargs));
}else { 
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery(_query));
};
_table = new List();
_table.Initialize();
{
final int step8 = 1;
// A positive _limit caps the rows at min(_limit, rowCount), and zero or a negative limit reads all
// rows. For example, limit 10 with 3 rows reads indices 0..2, and limit 0 with 50 rows reads
// 0..49.
final int limit8 = (int) ((_limit>0 ? (int) Common.Min(_limit,_cur.getRowCount()) : _cur.getRowCount())-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
_cur.setPosition(_i);
_m = new Map();
_m.Initialize();
{
final int step12 = 1;
// _dbtypes is indexed by column position, so it needs one tag for every column the query returns,
// in the same order.
final int limit12 = (int) (_cur.getColumnCount()-1);
for (_j = (int) (0) ; (step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12); _j = ((int)(0 + _j + step12))) {
// switchObjectToInt gives the position of the matching tag: 0 for text (GetString2), 1 for integer
// (GetLong2), 2 for real (GetDouble2). A tag that matches none is logged, and that column is left
// out of the row map.
switch (BA.switchObjectToInt(_dbtypes.Get(_j),_db_text,_db_integer,_db_real)) {
case 0: {
_m.Put((Object)(_cur.GetColumnName(_j)),(Object)(_cur.GetString2(_j)));
break; }
case 1: {
_m.Put((Object)(_cur.GetColumnName(_j)),(Object)(_cur.GetLong2(_j)));
break; }
case 2: {
_m.Put((Object)(_cur.GetColumnName(_j)),(Object)(_cur.GetDouble2(_j)));
break; }
default: {
Common.LogImpl("","Invalid type: "+BA.ObjectToString(_dbtypes.Get(_j)),0);
break; }
}
 }
};
// The raw underlying map is stored, so the list holds plain maps rather than wrappers.
_table.Add((Object)(_m.getObject()));
 }
};
_cur.Close();
_root = new Map();
_root.Initialize();
_root.Put((Object)("root"),(Object)(_table.getObject()));
return _root;
}
/**
 * Clears the ListView first, then adds one single-line item per row that shows _textfield and
 * carries a two-element tag {text, tag value}. Any failure is logged and shown in a toast, and the
 * items added before the failure stay.
 */
public static String  _fillcollistwithqueryresult(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _query,anywheresoftware.b4a.objects.ListViewWrapper _lv,String _textfield,String _tagfield) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String[] _tag = null;
_lv.Clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try { _cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery(_query)));
{
final int step6 = 1;
final int limit6 = (int) (_cursor.getRowCount()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_cursor.setPosition(_i);
_tag = new String[] {_cursor.GetString(_textfield),_cursor.GetString(_tagfield)};
_lv.AddSingleLine2(BA.ObjectToCharSequence(_cursor.GetString(_textfield)),(Object)(_tag));
 }
};
_cursor.Close();
 } 
       catch (Exception e14) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao preencher lista!"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
// Returns the first row with lower-case column names; the map stays uninitialized when there are no rows.
public static Map  _executemap(BA _ba,SQL _sql,String _query,String[] _stringargs) throws Exception{
// _res is created but not initialized, so callers tell "no row" apart from "row found" with
// IsInitialized, as the insert-or-update methods do.
Map _res = new Map();
SQL.ResultSetWrapper _cur = null;
int _i = 0;
if (_stringargs!=null) { 
_cur = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery2(_query,_stringargs));
}else { 
_cur = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery(_query));
};
// NextRow moves to the first row; false means the query returned nothing.
if (!_cur.NextRow()) { 
_cur.Close();
return _res;
 };
_res.Initialize();
{
final int step10 = 1;
final int limit10 = (int) (_cur.getColumnCount()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))) {
// Column names are lower-cased, so lookups in this map must use lower-case keys. That is why the
// insert-or-update methods read _keyfield.toLowerCase().
_res.Put((Object)(_cur.GetColumnName(_i).toLowerCase()),(Object)(_cur.GetString2(_i)));
 }
};
_cur.Close();
return _res;
}
/**
 * Unlike _executemap, this keeps the column names as returned and takes no bound arguments.
 */
public static Map  _getfirstrowmap(BA _ba,SQL _sql,String _query) throws Exception{
SQL.CursorWrapper _cur = null;
Map _res = null;
int _i = 0;
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery(_query));
if (_cur.getRowCount()==0) { 
_cur.Close();
// With no rows it returns a Map wrapping Null, which callers can test with IsInitialized.
return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(Common.Null));
 };
_res = new Map();
_res.Initialize();
_cur.setPosition(0);
{
final int step8 = 1;
final int limit8 = (int) (_cur.getColumnCount()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
_res.Put((Object)(_cur.GetColumnName(_i)),(Object)(_cur.GetString2(_i)));
 }
};
_cur.Close();
return _res;
}
/**
 * Each row becomes a String[] of GetString2 values in column order, and the rows are collected in
 * query order.
 */
public static List  _executememorytable(BA _ba,SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
SQL.ResultSetWrapper _cur = null;
List _table = null;
String[] _values = null;
int _col = 0;
if (_stringargs==null) { 
// A null argument array is replaced by an empty one, so ExecQuery2 serves both cases.
_stringargs = new String[0];
 };
_cur = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery2(_query,_stringargs));
_table = new List();
_table.Initialize();
while (_cur.NextRow()) {
_values = new String[_cur.getColumnCount()];
Arrays.fill(_values,"");
{
final int step11 = 1;
final int limit11 = (int) (_cur.getColumnCount()-1);
for (_col = (int) (0) ; (step11 > 0 && _col <= limit11) || (step11 < 0 && _col >= limit11); _col = ((int)(0 + _col + step11))) {
_values[_col] = _cur.GetString2(_col);
 }
};
_table.Add((Object)(_values));
// The limit is tested after the row is added, so limit 5 returns at most 5 rows; zero or a
// negative limit returns all rows.
if (_limit>0 && _table.getSize()>=_limit) { 
break;
 };
 }
;
_cur.Close();
return _table;
}
// Collects one column from the rows first..last; last = 0 means up to the final row.
public static List  _getcolumnvalues(BA _ba,SQL _sql,String _query,String _columnname,int _first,int _last) throws Exception{
List _values = null;
SQL.CursorWrapper _cur = null;
_values = new List();
_values.Initialize();
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery(_query));
if (_cur.getRowCount()>0) { 
if (_last==0) { 
final int limit7 = (int) (_cur.getRowCount()-1);
for (; _first <= limit7; _first++) {
_cur.setPosition(_first);
_values.Add((Object)(_cur.GetString(_columnname)));
 }
}else { 
for (; _first <= _last; _first++) {
_cur.setPosition(_first);
_values.Add((Object)(_cur.GetString(_columnname)));
 }
};
 };
_cur.Close();
return _values;
}
public static boolean  _columnexists(BA _ba,SQL _sql,String _tablename,String _columnname) throws Exception{
List _info = null;
int _i = 0;
_info = _executememorytable(_ba,_sql,"PRAGMA table_info ('"+_tablename+"')",(String[])(Common.Null),(int) (0));
{
final int step3 = 1;
final int limit3 = (int) (_info.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
if (((String[])(_info.Get(_i)))[1].toLowerCase().equals(_columnname.toLowerCase())) { 
return Common.True;
 };
 }
};
return Common.False;
}
// Creates the DBVersion table with version 1 when it does not exist yet.
public static int  _getdbversion(BA _ba,SQL _sql) throws Exception{
Map _m = null;
// The count comes back as text, so it is parsed as a double and then cut to int. A positive count
// means the table exists, and its stored version is returned.
try { if ((int)(Double.parseDouble(_sql.ExecQuerySingleResult("SELECT count(*) FROM sqlite_master WHERE Type='table' AND name='DBVersion'")))>0) { 
return (int)(Double.parseDouble(_sql.ExecQuerySingleResult("SELECT version FROM DBVersion")));
 };
_m = new Map();
_m.Initialize();
// The version column is declared with the _db_integer tag and becomes the primary key.
_m.Put((Object)("version"),(Object)(_db_integer));
_createtable(_ba,_sql,"DBVersion",_m,"version");
// A newly created table starts with a single row holding version 1, which _setdbversion later
// overwrites.
_sql.ExecNonQuery("INSERT INTO DBVersion VALUES (1)");
return (int) (1);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(_ba)),0);
return (int) (1);
 }
}
// Last value of the table's AUTOINCREMENT sequence, or 0.
public static int  _getlastid(BA _ba,SQL _sql,String _tablename) throws Exception{
SQL.CursorWrapper _cur = null;
// sqlite_sequence only holds rows for AUTOINCREMENT tables, so other tables give 0. If
// sqlite_sequence does not exist yet, the query throws, the error is logged, and 0 is returned.
try { _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery("SELECT * FROM sqlite_sequence WHERE [name] = '"+_tablename+"'"));
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
int _seq = _cur.GetInt("seq");
_cur.Close();
return _seq;
 };
_cur.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(_ba)),0);
 };
return (int) (0);
}
/**
 * _where is appended verbatim after the table name, so it must carry its own WHERE keyword: "WHERE
 * ativo = 1" gives "SELECT COUNT(*) AS total FROM 't' WHERE ativo = 1". A blank string counts all
 * rows, and _where must not be null because trim is called on it.
 */
public static long  _gettotalrecord(BA _ba,SQL _sql,String _tablename,String _where) throws Exception{
SQL.CursorWrapper _cur = null;
String _query = "";
int _total = 0;
if (_where.trim().length()>0) { 
_query = "SELECT COUNT(*) AS total FROM '"+_tablename+"' "+_where;
}else { 
_query = "SELECT COUNT(*) AS total FROM '"+_tablename+"'";
};
try { _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery(_query));
if (funcoes._check_device_developer(_ba)) { 
Common.LogImpl("","(DEV) GetTotalRecord: "+_query,-16711936);
 };
// COUNT(*) always yields exactly one row, so position 0 exists whenever the query succeeds.
_cur.setPosition(0);
_total = _cur.GetInt("total");
_cur.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(_ba)),0);
// A failure shows a toast and returns 0, which looks the same as an empty table to the caller.
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao consultar total de registros.\nContate nosso suporte."),Common.False);
return 0L;
 };
return _total;
}
// Copies the database from the assets when missing (or when overwrite is set) and opens it.
public static SQL  _opendatabase(BA _ba,String _filename,boolean _overwrite) throws Exception{
SQL _sql = new SQL();
String _dir = File.getDirInternal();
// A missing file is copied from the assets. When it already exists, _overwrite replaces it with
// the asset copy and drops any local changes.
if (!File.Exists(_dir,_filename)) { 
File.Copy(File.getDirAssets(),_filename,_dir,_filename);
}else if (_overwrite) { 
File.Copy(File.getDirAssets(),_filename,_dir,_filename);
};
if (!_sql.IsInitialized()) { 
// Opened with create set to true, so a file missing from both places results in a new empty
// database.
_sql.Initialize(_dir,_filename,Common.True);
 };
return _sql;
}
/**
 * When the asset exists, the existing file can be deleted first, is copied if missing, and is
 * opened with create false. Without the asset, the internal file is opened with create true, so an
 * empty database is made if needed.
 */
public static SQL  _initializedatabase(BA _ba,String _filename,boolean _deleteexisting) throws Exception{
SQL _sql = new SQL();
String _dir = File.getDirInternal();
if (File.Exists(File.getDirAssets(),_filename)) { 
if (File.Exists(_dir,_filename) && _deleteexisting) { 
File.Delete(_dir,_filename);
 };
if (!File.Exists(_dir,_filename)) { 
File.Copy(File.getDirAssets(),_filename,_dir,_filename);
 };
if (!_sql.IsInitialized()) { 
_sql.Initialize(_dir,_filename,Common.False);
return _sql;
 };
}else if (!_sql.IsInitialized()) { 
_sql.Initialize(_dir,_filename,Common.True);
};
return _sql;
}
// Inserts one record and returns the table's last AUTOINCREMENT id.
public static int  _insertmap(BA _ba,SQL _sql,String _tablename,Map _fields) throws Exception{
// Builds "INSERT INTO [t] ([a], [b]) VALUES (?, ?)" from the map's keys, with its values bound in
// the same order. For example, {nome: "x", qtd: 2} sends args ["x", 2].
StringBuilderWrapper _insertcmd = new StringBuilderWrapper();
StringBuilderWrapper _cmdfields = new StringBuilderWrapper();
StringBuilderWrapper _cmdvalues = new StringBuilderWrapper();
List _args = new List();
int _i = 0;
String _key = "";
Object _value = null;
// An empty map shows a toast and returns 0 without running anything.
if (_fields.getSize()==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("No fields available"),Common.True);
return (int) (0);
 };
try { _insertcmd.Initialize();
_cmdfields.Initialize();
_cmdvalues.Initialize();
_args.Initialize();
_insertcmd.Append("INSERT INTO ["+_tablename+"] (");
{
final int step12 = 1;
final int limit12 = (int) (_fields.getSize()-1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))) {
_key = BA.ObjectToString(_fields.GetKeyAt(_i));
_value = _fields.GetValueAt(_i);
if (_i>0) { 
_cmdfields.Append(", ");
_cmdvalues.Append(", ");
 };
_cmdfields.Append("[").Append(_key).Append("]");
_cmdvalues.Append("?");
_args.Add(_value);
 }
};
_insertcmd.Append(_cmdfields.ToString()).Append(") VALUES (").Append(_cmdvalues.ToString()).Append(")");
// An insert failure shows the message in a toast, logs it and returns 0. A successful insert into
// a table without AUTOINCREMENT also returns 0, because the id comes from sqlite_sequence.
_sql.ExecNonQuery2(_insertcmd.ToString(),_args);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(_ba).getMessage()),Common.True);
Common.LogImpl("",BA.ObjectToString(Common.LastException(_ba)),0);
return (int) (0);
 };
try { return _getlastid(_ba,_sql,_tablename);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(_ba)),0);
return (int) (0);
 }
}
/**
 * Each map is inserted with its own statement rebuilt from its own keys, so the maps in one list
 * may carry different column sets.
 */
public static String  _insertmaps(BA _ba,SQL _sql,String _tablename,List _listofmaps) throws Exception{
StringBuilderWrapper _insertcmd = new StringBuilderWrapper();
StringBuilderWrapper _cmdfields = new StringBuilderWrapper();
StringBuilderWrapper _cmdvalues = new StringBuilderWrapper();
List _args = null;
Map _m = null;
int _i = 0;
int _j = 0;
String _key = "";
Object _value = null;
// Comparing the first two items catches a list built by adding the same Map object repeatedly,
// since all its entries would then be identical.
if (_listofmaps.getSize()>1 && _listofmaps.Get((int) (0)).equals(_listofmaps.Get((int) (1)))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Same Map found twice in list. Each item in the list should include a different map object."),Common.True);
return "";
 };
// TransactionSuccessful is reached only if every insert succeeds. EndTransaction runs after the
// catch in every case, so one failing map rolls back all rows of the call.
_sql.BeginTransaction();
try { {
final int step9 = 1;
final int limit9 = (int) (_listofmaps.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
// The builders and the argument list are reset for every map so no text or values from the
// previous statement carry over.
_insertcmd.Initialize();
_cmdfields.Initialize();
_cmdvalues.Initialize();
_args = new List();
_args.Initialize();
_insertcmd.Append("INSERT INTO ["+_tablename+"] (");
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listofmaps.Get(_i)));
{
final int step18 = 1;
final int limit18 = (int) (_m.getSize()-1);
for (_j = (int) (0) ; (step18 > 0 && _j <= limit18) || (step18 < 0 && _j >= limit18); _j = ((int)(0 + _j + step18))) {
_key = BA.ObjectToString(_m.GetKeyAt(_j));
_value = _m.GetValueAt(_j);
if (_j>0) { 
_cmdfields.Append(", ");
_cmdvalues.Append(", ");
 };
_cmdfields.Append("[").Append(_key).Append("]");
_cmdvalues.Append("?");
_args.Add(_value);
 }
};
_insertcmd.Append(_cmdfields.ToString()).Append(") VALUES (").Append(_cmdvalues.ToString()).Append(")");
_sql.ExecNonQuery2(_insertcmd.ToString(),_args);
 }
};
_sql.TransactionSuccessful();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(_ba).getMessage()),Common.True);
 };
_sql.EndTransaction();
return "";
}
/**
 * Same statements as _insertmaps but with no transaction. Rows inserted before a failing map stay,
 * and later maps are skipped; a caller can wrap the call in its own transaction.
 */
public static String  _insertmapsnotransaction(BA _ba,SQL _sql,String _tablename,List _listofmaps) throws Exception{
StringBuilderWrapper _insertcmd = new StringBuilderWrapper();
StringBuilderWrapper _cmdfields = new StringBuilderWrapper();
StringBuilderWrapper _cmdvalues = new StringBuilderWrapper();
List _args = null;
Map _m = null;
int _i = 0;
int _j = 0;
String _key = "";
Object _value = null;
if (_listofmaps.getSize()>1 && _listofmaps.Get((int) (0)).equals(_listofmaps.Get((int) (1)))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Same Map found twice in list. Each item in the list should include a different map object."),Common.True);
return "";
 };
try { {
final int step9 = 1;
final int limit9 = (int) (_listofmaps.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_insertcmd.Initialize();
_cmdfields.Initialize();
_cmdvalues.Initialize();
_args = new List();
_args.Initialize();
_insertcmd.Append("INSERT INTO ["+_tablename+"] (");
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listofmaps.Get(_i)));
{
final int step18 = 1;
final int limit18 = (int) (_m.getSize()-1);
for (_j = (int) (0) ; (step18 > 0 && _j <= limit18) || (step18 < 0 && _j >= limit18); _j = ((int)(0 + _j + step18))) {
_key = BA.ObjectToString(_m.GetKeyAt(_j));
_value = _m.GetValueAt(_j);
if (_j>0) { 
_cmdfields.Append(", ");
_cmdvalues.Append(", ");
 };
_cmdfields.Append("[").Append(_key).Append("]");
_cmdvalues.Append("?");
_args.Add(_value);
 }
};
_insertcmd.Append(_cmdfields.ToString()).Append(") VALUES (").Append(_cmdvalues.ToString()).Append(")");
_sql.ExecNonQuery2(_insertcmd.ToString(),_args);
 }
};
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(_ba).getMessage()),Common.True);
Common.LogImpl("",BA.ObjectToString(Common.LastException(_ba)),0);
 };
return "";
}
// Updates the row whose key field matches, or inserts it when no such row exists.
public static String  _insertorupdatemaps(BA _ba,SQL _sql,String _tablename,String _keyfield,List _listofmaps) throws Exception{
StringBuilderWrapper _cmd = new StringBuilderWrapper();
StringBuilderWrapper _cmdfields = new StringBuilderWrapper();
StringBuilderWrapper _cmdvalues = new StringBuilderWrapper();
List _args = null;
Map _m = null;
Map _existing = null;
BA.IterableList _keys = null;
int _i = 0;
int _k = 0;
int _keycount = 0;
String _key = "";
Object _value = null;
if (_listofmaps.getSize()>1 && _listofmaps.Get((int) (0)).equals(_listofmaps.Get((int) (1)))) { 
Common.LogImpl("","Same Map found twice in list. Each item in the list should include a different map object.",0);
return "";
 };
try { {
final int step9 = 1;
final int limit9 = (int) (_listofmaps.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_cmd.Initialize();
_cmdfields.Initialize();
_cmdvalues.Initialize();
_args = new List();
_args.Initialize();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listofmaps.Get(_i)));
// The key value is bound as a string, and a row counts as existing when _executemap finds a match
// for it.
_existing = _executemap(_ba,_sql,"SELECT "+_escapefield(_ba,_keyfield)+" FROM "+_escapefield(_ba,_tablename)+" WHERE "+_escapefield(_ba,_keyfield)+" = ?",new String[] {BA.ObjectToString(_m.Get((Object)(_keyfield)))});
// An uninitialized result means no row matched, so every key of the map, including the key field,
// goes into an INSERT.
if (!_existing.IsInitialized()) { 
_cmd.Append("INSERT INTO ["+_tablename+"] (");
_keys = _m.Keys();
_keycount = _keys.getSize();
for (_k = 0; _k < _keycount; _k++) {
_key = BA.ObjectToString(_keys.Get(_k));
_value = _m.Get((Object)(_key));
// The separator depends on how many arguments are already collected rather than on the loop index,
// so it is never placed before the first column.
if (_args.getSize()>0) { 
_cmdfields.Append(", ");
_cmdvalues.Append(", ");
 };
_cmdfields.Append(_escapefield(_ba,_key));
_cmdvalues.Append("?");
_args.Add(_value);
 }
_cmd.Append(_cmdfields.ToString()).Append(") VALUES (").Append(_cmdvalues.ToString()).Append(")");
_sql.ExecNonQuery2(_cmd.ToString(),_args);
}else { 
// The UPDATE sets every key, the key field included, and binds the WHERE value read back from the
// existing row under its lower-case name. For example, key "Codigo" and {Codigo: 7, nome: "x"}
// give "UPDATE [t] SET [Codigo]=?,[nome]=? WHERE [Codigo] = ?" with args [7, "x", "7"].
_cmd.Append("UPDATE ["+_tablename+"] SET ");
_keys = _m.Keys();
_keycount = _keys.getSize();
for (_k = 0; _k < _keycount; _k++) {
_key = BA.ObjectToString(_keys.Get(_k));
if (_args.getSize()>0) { 
_cmd.Append(",");
 };
_cmd.Append(_escapefield(_ba,_key)).Append("=?");
_args.Add(_m.Get((Object)(_key)));
 }
_cmd.Append(" WHERE ["+_keyfield+"] = ?");
_args.Add(_existing.Get((Object)(_keyfield.toLowerCase())));
_sql.ExecNonQuery2(_cmd.ToString(),_args);
};
 }
};
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(_ba).getMessage()),Common.True);
Common.LogImpl("",BA.ObjectToString(Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Same insert-or-update logic inside one transaction, so a failure in any map rolls back every map
 * of the call when EndTransaction runs.
 */
public static String  _insertorupdatemapsintransaction(BA _ba,SQL _sql,String _tablename,String _keyfield,List _listofmaps) throws Exception{
StringBuilderWrapper _cmd = new StringBuilderWrapper();
StringBuilderWrapper _cmdfields = new StringBuilderWrapper();
StringBuilderWrapper _cmdvalues = new StringBuilderWrapper();
List _args = null;
Map _m = null;
Map _existing = null;
BA.IterableList _keys = null;
int _i = 0;
int _k = 0;
int _keycount = 0;
String _key = "";
Object _value = null;
if (_listofmaps.getSize()>1 && _listofmaps.Get((int) (0)).equals(_listofmaps.Get((int) (1)))) { 
Common.LogImpl("","Same Map found twice in list. Each item in the list should include a different map object.",0);
return "";
 };
_sql.BeginTransaction();
try { {
final int step9 = 1;
final int limit9 = (int) (_listofmaps.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_cmd.Initialize();
_cmdfields.Initialize();
_cmdvalues.Initialize();
_args = new List();
_args.Initialize();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listofmaps.Get(_i)));
_existing = _executemap(_ba,_sql,"SELECT "+_escapefield(_ba,_keyfield)+" FROM "+_escapefield(_ba,_tablename)+" WHERE "+_escapefield(_ba,_keyfield)+" = ?",new String[] {BA.ObjectToString(_m.Get((Object)(_keyfield)))});
if (!_existing.IsInitialized()) { 
_cmd.Append("INSERT INTO ["+_tablename+"] (");
_keys = _m.Keys();
_keycount = _keys.getSize();
for (_k = 0; _k < _keycount; _k++) {
_key = BA.ObjectToString(_keys.Get(_k));
_value = _m.Get((Object)(_key));
if (_args.getSize()>0) { 
_cmdfields.Append(", ");
_cmdvalues.Append(", ");
 };
_cmdfields.Append(_escapefield(_ba,_key));
_cmdvalues.Append("?");
_args.Add(_value);
 }
_cmd.Append(_cmdfields.ToString()).Append(") VALUES (").Append(_cmdvalues.ToString()).Append(")");
_sql.ExecNonQuery2(_cmd.ToString(),_args);
}else { 
_cmd.Append("UPDATE ["+_tablename+"] SET ");
_keys = _m.Keys();
_keycount = _keys.getSize();
for (_k = 0; _k < _keycount; _k++) {
_key = BA.ObjectToString(_keys.Get(_k));
if (_args.getSize()>0) { 
_cmd.Append(",");
 };
_cmd.Append(_escapefield(_ba,_key)).Append("=?");
_args.Add(_m.Get((Object)(_key)));
 }
_cmd.Append(" WHERE ["+_keyfield+"] = ?");
_args.Add(_existing.Get((Object)(_keyfield.toLowerCase())));
_sql.ExecNonQuery2(_cmd.ToString(),_args);
};
 }
};
_sql.TransactionSuccessful();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(_ba).getMessage()),Common.True);
Common.LogImpl("",BA.ObjectToString(Common.LastException(_ba)),0);
 };
_sql.EndTransaction();
return "";
}
/**
 * Clears and then assigns the three type tags from main.decodeString. This must run before
 * _executejson or _getdbversion relies on the tags.
 */
public static String  _process_globals() throws Exception{
_db_real = "";
_db_integer = "";
_db_text = "";
_db_real = main.decodeString(new byte[]{}, 359936);
_db_integer = main.decodeString(new byte[]{}, 198793);
_db_text = main.decodeString(new byte[]{}, 664994);
return "";
}
public static String  _setdbversion(BA _ba,SQL _sql,int _version) throws Exception{
// Updates every row of DBVersion; _getdbversion creates it with exactly one.
_sql.ExecNonQuery2("UPDATE DBVersion set version = ?",Common.ArrayToList(new Object[]{(Object)(_version)}));
return "";
}
public static String  _escapesqltext(BA _ba,String _text) throws Exception{
// "[" is replaced first so the brackets added by the later replacements are not escaped again. For
// example, "it's 50%" becomes "it''s 50[%]".
return _text.replace("[","[[]").replace("'","''").replace("\"","\"\"").replace("?","[?]").replace("*","[*]").replace("#","[#]").replace("%","[%]");
}
public static boolean  _tableexists(BA _ba,SQL _sql,String _tablename) throws Exception{
// The count comes back as text and is compared with "0"; any other count means the table exists.
return !_sql.ExecQuerySingleResult("SELECT count(name) FROM sqlite_master WHERE type='table' AND name = '"+_tablename+"'").equals(BA.NumberToString(0));
}
public static String  _formatdate(BA _ba,long _ticks) throws Exception{
String _result = "";
// The date format is global DateTime state. It is set only for this call and then reset to the
// device default, not to any custom format that was active before.
DateTime.setDateFormat("dd/MM/yyyy");
_result = DateTime.Date(_ticks);
DateTime.setDateFormat(DateTime.getDeviceDefaultDateFormat());
return _result;
}
public static String  _formatdatetime(BA _ba,long _ticks) throws Exception{
String _date = "";
String _result = "";
// Both the date and time formats are set before formatting and both are reset to the device
// defaults afterwards, joining the two parts with a single space.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
_date = DateTime.Date(_ticks);
_result = _date+" "+DateTime.Time(_ticks);
DateTime.setDateFormat(DateTime.getDeviceDefaultDateFormat());
DateTime.setTimeFormat(DateTime.getDeviceDefaultTimeFormat());
return _result;
}
public static String  _formattime(BA _ba,long _ticks) throws Exception{
String _result = "";
// The time format is set to a 24-hour pattern just for this call and then reset to the device
// default.
DateTime.setTimeFormat("HH:mm:ss");
_result = DateTime.Time(_ticks);
DateTime.setTimeFormat(DateTime.getDeviceDefaultTimeFormat());
return _result;
}
// Sets the given fields on every row of the table.
public static String  _updatefields(BA _ba,SQL _sql,String _tablename,Map _fields) throws Exception{
StringBuilderWrapper _sb = null;
List _args = null;
int _i = 0;
// An empty map returns before anything runs, so no UPDATE with an empty SET is sent.
if (_fields.getSize()==0) { 
return "";
 };
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE [").Append(_tablename).Append("] SET ");
_args = new List();
_args.Initialize();
{
final int step8 = 1;
final int limit8 = (int) (_fields.getSize()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
// Every field but the last is followed by ", ", so {a: 1, b: 2} gives "UPDATE [t] SET [a]=?,
// [b]=?" with args [1, 2].
if (_i!=_fields.getSize()-1) { 
_sb.Append("[").Append(BA.ObjectToString(_fields.GetKeyAt(_i))).Append("]=?, ");
}else { 
_sb.Append("[").Append(BA.ObjectToString(_fields.GetKeyAt(_i))).Append("]=?");
};
_args.Add(_fields.GetValueAt(_i));
 }
};
_sql.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
/**
 * Sets one field on the rows matching every equality in _wherefieldequals. The new value is added
 * as the first argument to match the first "?".
 */
public static String  _updaterecord(BA _ba,SQL _sql,String _tablename,String _field,Object _newvalue,Map _wherefieldequals) throws Exception{
StringBuilderWrapper _sb = null;
List _args = null;
int _i = 0;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE [").Append(_tablename).Append("] SET [").Append(_field).Append("] = ? WHERE ");
// An empty condition map is logged and nothing runs, so this method never updates the whole table.
if (_wherefieldequals.getSize()==0) { 
Common.LogImpl("","WhereFieldEquals map empty!",0);
return "";
 };
_args = new List();
_args.Initialize();
_args.Add(_newvalue);
{
final int step10 = 1;
final int limit10 = (int) (_wherefieldequals.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))) {
if (_i>0) { 
_sb.Append(" AND ");
 };
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
_args.Add(_wherefieldequals.GetValueAt(_i));
 }
};
_sql.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
/**
 * SET arguments are collected before WHERE arguments, which matches the order of the placeholders
 * in the final text.
 */
public static String  _updaterecord2(BA _ba,SQL _sql,String _tablename,Map _fields,Map _wherefieldequals) throws Exception{
StringBuilderWrapper _sb = null;
List _args = null;
int _i = 0;
// Both maps must be non-empty; either empty case is logged and returns without running a
// statement.
if (_wherefieldequals.getSize()==0) { 
Common.LogImpl("","WhereFieldEquals map empty!",0);
return "";
 };
if (_fields.getSize()==0) { 
Common.LogImpl("","Fields empty",0);
return "";
 };
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE [").Append(_tablename).Append("] SET ");
_args = new List();
_args.Initialize();
{
final int step12 = 1;
final int limit12 = (int) (_fields.getSize()-1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))) {
if (_i!=_fields.getSize()-1) { 
_sb.Append("[").Append(BA.ObjectToString(_fields.GetKeyAt(_i))).Append("]=?, ");
}else { 
_sb.Append("[").Append(BA.ObjectToString(_fields.GetKeyAt(_i))).Append("]=?");
};
_args.Add(_fields.GetValueAt(_i));
 }
};
_sb.Append(" WHERE ");
{
final int step20 = 1;
final int limit20 = (int) (_wherefieldequals.getSize()-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20))) {
if (_i>0) { 
_sb.Append(" AND ");
 };
_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
_args.Add(_wherefieldequals.GetValueAt(_i));
 }
};
_sql.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
// Updates with a raw WHERE clause and returns the table's last AUTOINCREMENT id (-1 on failure).
public static int  _updaterecordwhere(BA _ba,SQL _sql,String _tablename,Map _fields,String _where) throws Exception{
StringBuilderWrapper _sb = null;
List _args = null;
int _i = 0;
// A blank _where or an empty _fields returns 0 without running anything. _where is appended after
// one space and must include its own WHERE keyword.
if (_where.trim().length()==0) { 
return (int) (0);
 };
if (_fields.getSize()==0) { 
return (int) (0);
 };
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("UPDATE [").Append(_tablename).Append("] SET ");
_args = new List();
_args.Initialize();
{
final int step10 = 1;
final int limit10 = (int) (_fields.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))) {
if (_i!=_fields.getSize()-1) { 
_sb.Append("[").Append(BA.ObjectToString(_fields.GetKeyAt(_i))).Append("]=?, ");
}else { 
_sb.Append("[").Append(BA.ObjectToString(_fields.GetKeyAt(_i))).Append("]=?");
};
_args.Add(_fields.GetValueAt(_i));
 }
};
_sb.Append(" "+_where);
// Errors from the update itself are not caught here and reach the caller; only the id lookup below
// is guarded.
_sql.ExecNonQuery2(_sb.ToString(),_args);
try { return _getlastid(_ba,_sql,_tablename);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(_ba)),0);
return (int) (-1);
 }
}
// Sets one field on every row of the table.
public static String  _updatefield(BA _ba,SQL _sql,String _tablename,String _field,Object _newvalue) throws Exception{
StringBuilderWrapper _sb = null;
List _args = null;
_sb = new StringBuilderWrapper();
_sb.Initialize();
// No WHERE clause is added, so _newvalue goes into this field on every row.
_sb.Append("UPDATE [").Append(_tablename).Append("] SET [").Append(_field).Append("] = ?");
_args = new List();
_args.Initialize();
_args.Add(_newvalue);
_sql.ExecNonQuery2(_sb.ToString(),_args);
return "";
}
}
