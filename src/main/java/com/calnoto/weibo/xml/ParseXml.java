/*
 * Runs SAX parsing for the handlers in this package. Each public method wraps its input in an
 * InputSource, gets a reader from createXmlReader, attaches a new handler, parses, and returns
 * that handler's result. Every reader comes from one static SAXParserFactory, and a fresh handler
 * per call keeps the results of separate parses apart. Each method returns null when no reader can
 * be made or when any exception is thrown while opening or parsing, including a
 * NumberFormatException raised inside a handler, so callers must treat null as failure, distinct
 * from an empty list.
 */
package com.calnoto.weibo.xml;

import android.content.Context;

import com.calnoto.weibo.bean.ArrayOfTUser;
import com.calnoto.weibo.bean.UserMsg;
import com.calnoto.weibo.utils.LogUtil;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ParseXml {
	/**
	 * Shared by every call; only newSAXParser is invoked on it, which produces a new parser each
	 * time.
	 */
	private static SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();  
	/**
	 * Builds a new XMLReader and turns off loading of external general and parameter entities, so
	 * entity references in the input are not fetched from outside the document. Returns null,
	 * after printing the stack trace, if the parser cannot be configured or created.
	 */
	private static XMLReader createXmlReader() {
    	try {
			XMLReader xmlReader = saxParserFactory.newSAXParser().getXMLReader();
			// The inner try keeps a SAXException from setFeature away from the outer catch, so the
			// reader is still returned.
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// the parser does not support these features; keep its defaults
			}
			return xmlReader;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return null;
    }
	/**
	 * Parses an XML file from the app's assets with AssetXmlHandler and returns its list of
	 * AssetBean objects; a missing asset makes open throw, which is caught and yields null.
	 */
	public static List parserAssetSrouce(Context context, String assetPath) {
		try {
			InputSource is = new InputSource(context.getAssets().open(assetPath));
			AssetXmlHandler assetXmlHandler = new AssetXmlHandler();
	    	XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {
		    	xmlReader.setContentHandler(assetXmlHandler);  
		    	xmlReader.parse(is);
		    	return assetXmlHandler.getCities();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/**
	 * Parses an XML string into the list of ArrayOfLabel records built by ArrayOfBillXmlHandler. A
	 * null result makes the StringReader constructor throw, which also yields null.
	 */
	public static List parserArrayOfBill(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			ArrayOfBillXmlHandler arrayOfBillXmlHandler = new ArrayOfBillXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {	    		
				xmlReader.setContentHandler(arrayOfBillXmlHandler);
				xmlReader.parse(is);  
		    	return arrayOfBillXmlHandler.getArrayOfBills();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }

	/**
	 * Returns the follower groups with the two fixed groups first; if the parse fails midway, the
	 * partial list is dropped and null is returned.
	 */
	public static List parserArrayOfTMicroBlogFollowerGroup(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			ArrayOfTMicroBlogFollowerGroupXmlHandler arrayOfTMicroBlogFollowerXmlHandler = new ArrayOfTMicroBlogFollowerGroupXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {	    		
				xmlReader.setContentHandler(arrayOfTMicroBlogFollowerXmlHandler);
				xmlReader.parse(is);  
		    	return arrayOfTMicroBlogFollowerXmlHandler.getArrayOfTMicroBlogFollowerGroups();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }	
	
	/**
	 * Runs ArrayOfTMicroBlogTopicXmlHandler and returns its list, which is non-null whenever
	 * parsing finishes without an exception.
	 */
	public static List parserArrayOfTMicroBlogTopic(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			ArrayOfTMicroBlogTopicXmlHandler arrayOfTMicroBlogXmlHandler = new ArrayOfTMicroBlogTopicXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {	    		
				xmlReader.setContentHandler(arrayOfTMicroBlogXmlHandler);
				xmlReader.parse(is);
		    	return arrayOfTMicroBlogXmlHandler.getArrayOfTMicroBlogTopics();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }

	/**
	 * Same flow with ArrayOfVMicroBlogCommentXmlHandler, returning the list created at its
	 * document start.
	 */
	public static List parserArrayOfVMicroBlogComment(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			ArrayOfVMicroBlogCommentXmlHandler arrayOfVMicroBlogCommentXmlHandler = new ArrayOfVMicroBlogCommentXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {	    		
				xmlReader.setContentHandler(arrayOfVMicroBlogCommentXmlHandler);
				xmlReader.parse(is);
		    	return arrayOfVMicroBlogCommentXmlHandler.getArrayOfVMicroBlogComments();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }

	/**
	 * Logs the raw content through LogUtil.i before parsing it with ArrayOfVRepositoryXmlHandler.
	 */
	public static List parserArrayOfVRepository(String content) {
		try {
			LogUtil.i("content", content);
			StringReader read = new StringReader(content);
			InputSource is = new InputSource(read);
			ArrayOfVRepositoryXmlHandler arrayOfVRepositoryXmlHandler = new ArrayOfVRepositoryXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {	    		
				xmlReader.setContentHandler(arrayOfVRepositoryXmlHandler);
				xmlReader.parse(is);
		    	return arrayOfVRepositoryXmlHandler.getArrayOfVRepositorys();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }

	/**
	 * Returns the ArrayOfVUser records from vUser or vUserFollower elements, in document order.
	 */
	public static List parserArrayOfVUser(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			ArrayOfVUserXmlHandler arrayOfVUserXmlHandler = new ArrayOfVUserXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {
				xmlReader.setContentHandler(arrayOfVUserXmlHandler);
				xmlReader.parse(is);
				return arrayOfVUserXmlHandler.getArrayOfVUsers();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }

	/**
	 * Returns the trimmed text of the last element named tagName, matched without regard to case.
	 * It returns null when no element matches, when parsing fails, or when result is null.
	 */
	public static String parserBasicData(String result, String tagName) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			BasicDataXmlHandler basicDataXmlHandler = new BasicDataXmlHandler(tagName);
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {
				xmlReader.setContentHandler(basicDataXmlHandler);  
				xmlReader.parse(is);
				return basicDataXmlHandler.getBasicData();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/**
	 * Runs UserLoginInfoXmlHandler over the string and returns its list.
	 */
	public static List parserUserLoginInfo(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			UserLoginInfoXmlHandler userLoginInfoXmlHandler = new UserLoginInfoXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {
		    	xmlReader.setContentHandler(userLoginInfoXmlHandler);  
				xmlReader.parse(is);  
		    	return userLoginInfoXmlHandler.getUserLoginInfos();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/**
	 * Runs UserMessageService1XmlHandler and returns what its getUserMessageService1s gives after
	 * the parse.
	 */
	public static List parserUserMessageService1(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			UserMessageService1XmlHandler userMessageService1XmlHandler = new UserMessageService1XmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {	    		
				xmlReader.setContentHandler(userMessageService1XmlHandler);
				xmlReader.parse(is);  
				return userMessageService1XmlHandler.getUserMessageService1s();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }

	/**
	 * Runs VideoTagXmlHandler and returns what getVideoTags gives after the parse.
	 */
	public static List parserVideoTag(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			VideoTagXmlHandler videoTagXmlHandler = new VideoTagXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {
		    	xmlReader.setContentHandler(videoTagXmlHandler);  
				xmlReader.parse(is);  
		    	return videoTagXmlHandler.getVideoTags();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/**
	 * Returns a single ArrayOfTUser, taken from the last tUser element in the string, or null when
	 * there is none or parsing fails.
	 */
	public static ArrayOfTUser parserArrayOfTUser(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			ArrayOfTUserXmlHandler arrayOfTuserXmlHandler = new ArrayOfTUserXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {
		    	xmlReader.setContentHandler(arrayOfTuserXmlHandler);  
				xmlReader.parse(is);  
		    	return arrayOfTuserXmlHandler.getArrayOfTUser();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/**
	 * Runs UserMsgXmlHandler and returns the UserMsg from getUserMsg after the parse.
	 */
	public static UserMsg parserUserMsg(String result) {
		try {
			StringReader read = new StringReader(result);
			InputSource is = new InputSource(read);
			UserMsgXmlHandler arrayOfTuserXmlHandler = new UserMsgXmlHandler();
			XMLReader xmlReader = createXmlReader();
	    	if (xmlReader != null) {
		    	xmlReader.setContentHandler(arrayOfTuserXmlHandler);  
				xmlReader.parse(is);  
		    	return arrayOfTuserXmlHandler.getUserMsg();
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
    }
}
