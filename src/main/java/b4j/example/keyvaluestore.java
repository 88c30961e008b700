package b4j.example;

import anywheresoftware.b4a.BA;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A key-value store in one SQLite file: table store, with key (text, primary key) and value (blob).
 * An encrypted value is its salt (16 bytes), then its IV (12 bytes), then the AES-GCM ciphertext, under a
 * key derived from the password with PBKDF2 (HmacSHA256, 65536 rounds, 256 bits).
 */
public class keyvaluestore {
public Connection _sql = null;
public static final SecureRandom _random = new SecureRandom();

/**
 * Opens the store at the file, creating it if needed. A dir of "" means file is the whole path.
 */
public String  _initialize(BA _ba,String _dir,String _file) throws Exception{
_sql = DriverManager.getConnection("jdbc:sqlite:" + (_dir.equals("") ? _file : new java.io.File(_dir,_file).getPath()));
_sql.createStatement().execute("CREATE TABLE IF NOT EXISTS store (key TEXT PRIMARY KEY, value BLOB)");
return "";
}
/**
 * Reads the stream to its end and closes it, then stores its bytes under key, encrypted with the password.
 */
public String  _putencryptedinputstream(String _key,java.io.InputStream _in,String _password) throws Exception{
byte[] _data;
try (_in) {
_data = _in.readAllBytes();
}
byte[] _salt = new byte[16];
byte[] _iv = new byte[12];
_random.nextBytes(_salt);
_random.nextBytes(_iv);
byte[] _keybytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(_password.toCharArray(),_salt,65536,256)).getEncoded();
Cipher _cipher = Cipher.getInstance("AES/GCM/NoPadding");
_cipher.init(Cipher.ENCRYPT_MODE,new SecretKeySpec(_keybytes,"AES"),new GCMParameterSpec(128,_iv));
byte[] _encrypted = _cipher.doFinal(_data);
try (PreparedStatement _ps = _sql.prepareStatement("INSERT OR REPLACE INTO store (key, value) VALUES (?, ?)")) {
_ps.setString(1,_key);
_ps.setBytes(2,ByteBuffer.allocate(_salt.length + _iv.length + _encrypted.length).put(_salt).put(_iv).put(_encrypted).array());
_ps.executeUpdate();
}
return "";
}
/**
 * Closes the database.
 */
public String  _close() throws Exception{
_sql.close();
return "";
}
}
