/*
 * Sends user-account requests to one server endpoint and turns its XML replies into entity
 * objects. Every public method follows the same path: it builds a form body whose first field is a
 * plain proc_type selector and whose other values each pass through EncryptDecrypt.encrypt, POSTs
 * that body over a fresh HttpURLConnection, then reads the XML reply and copies the elements it
 * recognises into a new entity. Reply elements other than msg_code go through
 * EncryptDecrypt.decrypt before they are stored. The methods share only the endpoint address and
 * keep no connection between calls, so they can be called in any order.
 */
package kr.co.velvador.connect;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.velvador.entity.AnouncementEntity;
import kr.co.velvador.entity.HistoryEntity;
import kr.co.velvador.entity.UserEntity;
import kr.co.velvador.util.Constants;
import kr.co.velvador.util.EncryptDecrypt;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserConnect {
	
	/**
	 * Every request method reads this field and none reassigns it, so all requests go to the
	 * address taken from Constants when the instance is created.
	 */
	private String strUrl = Constants.USER_ACTION_URL;
	
	/**
	 * Records a history entry from the user, device and app numbers of _his. The returned entity
	 * carries only the reply's msg_code, since no other element is read. The body is built before
	 * the connection opens, so a null _his throws NullPointerException before any network traffic.
	 */
	public UserEntity insertHistory(HistoryEntity _his) throws Exception {
		URL url 					= null;
		HttpURLConnection http		= null;
		XmlPullParser xpp			= null;
		XmlPullParserFactory factory= null;
		OutputStreamWriter outStream= null;
		PrintWriter writer			= null;
		InputStream in				= null;
		String sTag					= null;
		UserEntity userInfo			= new UserEntity();
			
		try {
			StringBuffer buffer = new StringBuffer();
			// Unlike every field after it, proc_type goes out unencrypted.
			buffer.append("&proc_type=insertHistory");	//요청구분
			buffer.append("&user_no="+EncryptDecrypt.encrypt(_his.getUserNo()));
			buffer.append("&device_no="+EncryptDecrypt.encrypt(_his.getDeviceNo()));
			buffer.append("&app_no="+EncryptDecrypt.encrypt(_his.getAppNp()));
			
			url = new URL(strUrl);
			http = (HttpURLConnection) url.openConnection();
			http.setDefaultUseCaches(false);
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setRequestMethod("POST");
			// The body is sent as form fields, matching the name=value pairs joined by ampersands
			// above.
			http.setRequestProperty("content-type", "application/x-www-form-urlencoded");			
			// The body is encoded as UTF-8, the same charset the parser is given for the reply.
			outStream = new OutputStreamWriter(http.getOutputStream(), "UTF-8");
		    writer = new PrintWriter(outStream);
		    writer.write(buffer.toString());
		    // Flushing pushes the buffered body onto the connection before the input stream is
		    // requested. Reading the response has to come after the whole body is written.
		    writer.flush();
		    
		    factory = XmlPullParserFactory.newInstance();
		    // With namespaces on, getName returns the local element name, so a prefixed element
		    // still matches the plain names checked below.
		    factory.setNamespaceAware(true);	
		    xpp = factory.newPullParser();
		    in = http.getInputStream();
		    xpp.setInput(in, "UTF-8");
		    // The first event is START_DOCUMENT, so the loop's first pass does nothing, and next()
		    // then moves on to the root element.
		    int eventType = xpp.getEventType();
		    
		    // Each pass handles one parser event, and only START_TAG does any work. The loop ends
		    // at END_DOCUMENT, so a reply with no elements returns the entity with nothing set.
		    while (eventType != XmlPullParser.END_DOCUMENT) {
		    	switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					sTag = xpp.getName();
					// msg_code is stored as received, without decryption. nextText reads the
					// element's text and leaves the parser on its END_TAG, which the next() call
					// below steps past. If the element appears more than once, the last value
					// wins.
					if (sTag.equals("msg_code")) { 
						userInfo.setMsgCode(xpp.nextText());
					} 
				break;
				case XmlPullParser.END_TAG:
					break;
				}
		    	eventType = xpp.next();
		    }
		} catch (ConnectException ce) {
			throw new ConnectException();
		} finally {
			if(http != null)
				http.disconnect();
			if(outStream != null)
				outStream.close();
			if(writer != null)
				writer.close();
			if(in != null)
				in.close();
		}
		// Returned only after the finally block has released the connection, so the entity no
		// longer depends on any stream.
		return userInfo;		
	}
	
	/**
	 * Fetches the current notice. The reply's notice_no, contents, notice_type and url are
	 * decrypted into the returned entity, together with the plain msg_code.
	 */
	public AnouncementEntity getAnnouncement() throws Exception { 
		URL url 					= null;
		HttpURLConnection http		= null;
		XmlPullParser xpp			= null;
		XmlPullParserFactory factory= null;
		OutputStreamWriter outStream= null;
		PrintWriter writer			= null;
		InputStream in				= null;
		String sTag					= null;
		AnouncementEntity anounceInfo = new AnouncementEntity();
		
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("&proc_type=notice");	//요청구분
			// os_type is sent as the fixed value "01", encrypted like the other parameters.
			buffer.append("&os_type="+EncryptDecrypt.encrypt("01"));
			
			url = new URL(strUrl);
			http = (HttpURLConnection) url.openConnection();
			http.setDefaultUseCaches(false);
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setRequestMethod("POST");
			http.setRequestProperty("content-type", "application/x-www-form-urlencoded");			
			outStream = new OutputStreamWriter(http.getOutputStream(), "UTF-8");
		    writer = new PrintWriter(outStream);
		    writer.write(buffer.toString());
		    writer.flush();
		    
		    factory = XmlPullParserFactory.newInstance();
		    factory.setNamespaceAware(true);	
		    xpp = factory.newPullParser();
		    in = http.getInputStream();
		    xpp.setInput(in, "UTF-8");
		    int eventType = xpp.getEventType();
		    
		    while (eventType != XmlPullParser.END_DOCUMENT) {
		    	switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					sTag = xpp.getName();
					// These are separate ifs rather than else-ifs, but a tag name can match only
					// one of them, so at most one nextText call runs per start tag. An element
					// that is absent leaves its field unset.
					if (sTag.equals("notice_no")) {
						anounceInfo.setNotice_no(EncryptDecrypt.decrypt(xpp.nextText()));
					}
					if (sTag.equals("contents")) {
						anounceInfo.setContents(EncryptDecrypt.decrypt(xpp.nextText()));
					}
					if (sTag.equals("notice_type")) {
						anounceInfo.setNociceType(EncryptDecrypt.decrypt(xpp.nextText()));
					}
					if (sTag.equals("url")) {
						anounceInfo.setUrl(EncryptDecrypt.decrypt(xpp.nextText()));
					}
					if (sTag.equals("msg_code")) { 
						anounceInfo.setMsgCode(xpp.nextText());
					} 
				break;
				case XmlPullParser.END_TAG:
					break;
				}
		    	eventType = xpp.next();
		    }
		} catch (ConnectException ce) {
			throw new ConnectException();
		} finally {
			if(http != null)
				http.disconnect();
			if(outStream != null)
				outStream.close();
			if(writer != null)
				writer.close();
			if(in != null)
				in.close();
		}
		return anounceInfo;
	}
	
	
	/**
	 * Checks this device against the server using values held in Constants rather than an
	 * argument, so DEVICE_NO, APP_NO and GCM_REG_ID must be filled in before the call. Profile
	 * fields in the reply are decrypted into the returned entity.
	 */
	public UserEntity chekcUser() throws Exception {
		URL url 					= null;
		HttpURLConnection http		= null;
		XmlPullParser xpp			= null;
		XmlPullParserFactory factory= null;
		OutputStreamWriter outStream= null;
		PrintWriter writer			= null;
		InputStream in				= null;
		String sTag					= null;
		UserEntity userInfo			= new UserEntity();
		
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("&proc_type=checkUser");//요청구분
			buffer.append("&device_no="+EncryptDecrypt.encrypt(Constants.DEVICE_NO));//디바이스유일번호
			buffer.append("&app_no="+EncryptDecrypt.encrypt(Constants.APP_NO));
			buffer.append("&reg_id="+EncryptDecrypt.encrypt(Constants.GCM_REG_ID));
			
			url = new URL(strUrl);
			http = (HttpURLConnection) url.openConnection();
			http.setDefaultUseCaches(false);
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setRequestMethod("POST");
			http.setRequestProperty("content-type", "application/x-www-form-urlencoded");
			outStream = new OutputStreamWriter(http.getOutputStream(), "UTF-8");
		    writer = new PrintWriter(outStream);
		    writer.write(buffer.toString());
		    writer.flush();
		    
		    factory = XmlPullParserFactory.newInstance();
		    factory.setNamespaceAware(true);	
		    xpp = factory.newPullParser();
		    in = http.getInputStream();
		    xpp.setInput(in, "UTF-8");
		    int eventType = xpp.getEventType();

		    while (eventType != XmlPullParser.END_DOCUMENT) {
		    	switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					sTag = xpp.getName();
					// For example, a reply holding user_no and msg_code but no tel sets the user
					// number and message code and leaves tel, email, sex and birthday unset.
					if (sTag.equals("user_no")) {
						userInfo.setUserNo(EncryptDecrypt.decrypt(xpp.nextText()));
					}
					if (sTag.equals("tel")) {
						userInfo.setTel(EncryptDecrypt.decrypt(xpp.nextText()));
					}
					if (sTag.equals("email")) {
						userInfo.setEmail(EncryptDecrypt.decrypt(xpp.nextText()));
					}
					if (sTag.equals("sex")) {
						userInfo.setSex(EncryptDecrypt.decrypt(xpp.nextText()));
					}
					if (sTag.equals("birthday")) { 
						userInfo.setBirthday(EncryptDecrypt.decrypt(xpp.nextText()));
					} 
					if (sTag.equals("msg_code")) { 
						userInfo.setMsgCode(xpp.nextText());
					} 
				break;
				case XmlPullParser.END_TAG:
					break;
				}
		    	eventType = xpp.next();
		    }
		} catch (ConnectException ce) {
			throw new ConnectException();
		} finally {
			if(http != null)
				http.disconnect();
			if(outStream != null)
				outStream.close();
			if(writer != null)
				writer.close();
			if(in != null)
				in.close();
		}
		return userInfo;
		
	}

	/**
	 * Registers a user from the device and profile fields of _user. It returns a new entity that
	 * holds the decrypted user_no and the msg_code from the reply, and leaves _user itself
	 * unchanged.
	 */
	public UserEntity insertUser(UserEntity _user) throws Exception {
		URL url 					= null;
		HttpURLConnection http		= null;
		XmlPullParser xpp			= null;
		XmlPullParserFactory factory= null;
		OutputStreamWriter outStream= null;
		PrintWriter writer			= null;
		InputStream in				= null;
		String sTag					= null;
		UserEntity userInfo			= new UserEntity();
		
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("&proc_type=insertUser");	//요청구분
			// Eight device, profile and app fields follow the selector, and each is encrypted on
			// its own.
			buffer.append("&device_no="+EncryptDecrypt.encrypt(_user.getDeviceNo()));
			buffer.append("&device_os="+EncryptDecrypt.encrypt(_user.getDeviceOs()));
			buffer.append("&device_type="+EncryptDecrypt.encrypt(_user.getDeviceType()));
			buffer.append("&tel="+EncryptDecrypt.encrypt(_user.getTel()));
			buffer.append("&email="+EncryptDecrypt.encrypt(_user.getEmail()));
			buffer.append("&sex="+EncryptDecrypt.encrypt(_user.getSex()));
			buffer.append("&birthday="+EncryptDecrypt.encrypt(_user.getBirthday()));
			buffer.append("&app_no="+EncryptDecrypt.encrypt(_user.getAppNo()));
			
			url = new URL(strUrl);
			http = (HttpURLConnection) url.openConnection();
			http.setDefaultUseCaches(false);
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setRequestMethod("POST");
			http.setRequestProperty("content-type", "application/x-www-form-urlencoded");			
			outStream = new OutputStreamWriter(http.getOutputStream(), "UTF-8");
		    writer = new PrintWriter(outStream);
		    writer.write(buffer.toString());
		    writer.flush();
		    
		    factory = XmlPullParserFactory.newInstance();
		    factory.setNamespaceAware(true);	
		    xpp = factory.newPullParser();
		    in = http.getInputStream();
		    xpp.setInput(in, "UTF-8");
		    int eventType = xpp.getEventType();
		    
		    while (eventType != XmlPullParser.END_DOCUMENT) {
		    	switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					sTag = xpp.getName();
					// user_no is the only profile element read here. Any other element in the
					// reply is passed over by the loop.
					if (sTag.equals("user_no")) {
						userInfo.setUserNo(EncryptDecrypt.decrypt(xpp.nextText()));
					}
					if (sTag.equals("msg_code")) { 
						userInfo.setMsgCode(xpp.nextText());
					} 
				break;
				case XmlPullParser.END_TAG:
					break;
				}
		    	eventType = xpp.next();
		    }
		} catch (ConnectException ce) {
			throw new ConnectException();
		} finally {
			if(http != null)
				http.disconnect();
			if(outStream != null)
				outStream.close();
			if(writer != null)
				writer.close();
			if(in != null)
				in.close();
		}
		return userInfo;
	}
	
	/**
	 * Updates the profile of the user identified by _user.getUserNo(). Device and app fields are
	 * not sent, and the result carries only msg_code.
	 */
	public UserEntity updateUser(UserEntity _user) throws Exception {
		URL url 					= null;
		HttpURLConnection http		= null;
		XmlPullParser xpp			= null;
		XmlPullParserFactory factory= null;
		OutputStreamWriter outStream= null;
		PrintWriter writer			= null;
		InputStream in				= null;
		String sTag					= null;
		UserEntity userInfo			= new UserEntity();
		
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("&proc_type=updateUser");//요청구분
			// The user number travels first among the data fields and is encrypted the same way as
			// the profile values after it.
			buffer.append("&user_no="+EncryptDecrypt.encrypt(_user.getUserNo()));
			buffer.append("&tel="+EncryptDecrypt.encrypt(_user.getTel()));
			buffer.append("&email="+EncryptDecrypt.encrypt(_user.getEmail()));
			buffer.append("&sex="+EncryptDecrypt.encrypt(_user.getSex()));
			buffer.append("&birthday="+EncryptDecrypt.encrypt(_user.getBirthday()));
			
			url = new URL(strUrl);
			http = (HttpURLConnection) url.openConnection();
			http.setDefaultUseCaches(false);
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setRequestMethod("POST");
			http.setRequestProperty("content-type", "application/x-www-form-urlencoded");			
			outStream = new OutputStreamWriter(http.getOutputStream(), "UTF-8");
		    writer = new PrintWriter(outStream);
		    writer.write(buffer.toString());
		    writer.flush();
		    
		    factory = XmlPullParserFactory.newInstance();
		    factory.setNamespaceAware(true);	
		    xpp = factory.newPullParser();
		    in = http.getInputStream();
		    xpp.setInput(in, "UTF-8");
		    int eventType = xpp.getEventType();
		    
		    while (eventType != XmlPullParser.END_DOCUMENT) {
		    	switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					sTag = xpp.getName();
					// Only msg_code is read, so callers judge the outcome of the update from that
					// code alone.
					if (sTag.equals("msg_code")) { 
						userInfo.setMsgCode(xpp.nextText());
					} 
				break;
				case XmlPullParser.END_TAG:
					break;
				}
		    	eventType = xpp.next();
		    }
		} catch (ConnectException ce) {
			throw new ConnectException();
		} finally {
			if(http != null)
				http.disconnect();
			if(outStream != null)
				outStream.close();
			if(writer != null)
				writer.close();
			if(in != null)
				in.close();
		}
		// Reached only when no exception escaped, so the caller gets a fresh entity even if the
		// reply held no msg_code.
		return userInfo;
	}
}
