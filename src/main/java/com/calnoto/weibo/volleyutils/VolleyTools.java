/*
 * Static front end over one lazily created Volley RequestQueue, plus a shared ImageLoader backed
 * by a small CustomImageCache and a toast-based default error listener. Most entry points return
 * null and send nothing when the URL is null or empty. Several add stat parameters (an encrypted
 * token, a millisecond timestamp and gzip=true) either to the URL through buildStatUrl or to a map
 * through putStatParams. Queued requests pass through enqueue, which records connectivity and
 * restarts a stopped queue. The directRequestString and bytesRequest paths skip enqueue. File
 * downloads stream bytes into a FileOutputStream, and uploads send multipart form parts.
 */
package com.calnoto.weibo.volleyutils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.IntervalBytesListener;
import com.android.volley.Response.Listener;
import com.android.volley.Response.updateProgress;
import com.android.volley.toolbox.BytesRequest;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.net.XXTEA;
import com.calnoto.weibo.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.ToastErrorListener;
import unnamed.MapCacheStringRequest;
import unnamed.UrlKeyStringRequest;
import unnamed.ProgressHandler;
import unnamed.FileCloseListener;
import unnamed.FileWriteListener;
import unnamed.FileDownloadErrorListener;
import unnamed.FileDownloadRequest;
import unnamed.MultipartUploadRequest;
import unnamed.ImageViewResponseListener;
import unnamed.CacheKeyJsonObjectRequest;
import unnamed.ParamsJsonObjectRequest;
import unnamed.CacheKeyJsonArrayRequest;
import unnamed.ParamsJsonArrayRequest;
import unnamed.MapParamsStringRequest;
import unnamed.MultipartBodyRequest;
import unnamed.LabelKeyStringRequest;
import unnamed.MultipartFormPart;

public class VolleyTools {
	
	/**
	 * The queue, cache, loader and default error listener are all created together in
	 * getRequestQueue. Until its first call they are null, which is why the loader methods call it
	 * first.
	 */
	private static RequestQueue requestQueue = null;
	private static CustomImageCache imageCache = null;
	private static ImageLoader imageLoader = null;
	public static Response.ErrorListener defaultErrorListener = null;
	
	// 供请求类添加统计参数
	public static Map addStatParams(Map params){
		// The returned map may be a new HashMap copy when the given one rejects puts, so callers
		// must use the return value.
		return putStatParams(params);
	}
	
	/**
	 * Creates the four shared objects once under the class lock on first use; later calls return
	 * the same queue.
	 */
	public static final RequestQueue getRequestQueue(){
		if( requestQueue == null){
			synchronized (VolleyTools.class) {
				if( requestQueue == null){
					requestQueue = Volley.newRequestQueue(CalnotoApp.getInstance());
					// With entry-counted sizing, the shared image cache holds at most three
					// bitmaps.
					imageCache = new CustomImageCache(3);
					imageLoader = new ImageLoader(requestQueue, imageCache );
					defaultErrorListener = new ToastErrorListener();
				}
			}
		}
		return requestQueue;
	}
	
	/**
	 * 直接挂到队列中
	 * @param request
	 * @return 
	 */
	private static final Request enqueue( Request request ){
		// The connectivity flag is read at enqueue time, not when the request is built.
		request.setHasNetWork(NetUtil.hasNetWork(CalnotoApp.getInstance()));
		
		RequestQueue queue = getRequestQueue();
		// Restarts the queue after stopVolley, so later enqueued requests still run.
		if( queue.isStoped() ) queue.start();
		return queue.add( request );
	}
	
	/**
	 * 为缓存做的URL
	 * @param url 原始url
	 * @param params 参数MAP
	 */
	public static final String generateCacheUrlKey(String url, Map params){
		// Example: url "h/a" with params {k=v} gives "h/a?{k=v}". The key follows the map's
		// iteration order, and null or empty params return the url unchanged.
		if( params != null && !params.isEmpty() ){
			return String.format("%s?%s", url , params.toString()); 
		}
		else return url;
	}	
	
	/**
	 * Example: sign "abc", user id 42 and time 1000 s give "abc42&_requesttime=1000" before
	 * XXTEA.encryptStat; without an account, the user id is 0.
	 */
	private static final String buildStatToken(){
		return XXTEA.encryptStat( String.format("%s%d&_requesttime=%d" , 
				CalnotoApp.sign , MainConstants.getAccount()!=null? MainConstants.getAccount().getUserId() : 0 , (System.currentTimeMillis()/1000) ));
	}
	
	private static final String buildStatUrl( String url ){
		// The millisecond time fills fortestcms, while buildStatToken reads the clock again in
		// seconds.
		Long now = System.currentTimeMillis();
		if( url != null && !"".equals(url) && CalnotoApp.sign != null ){
			
			// Joins with '&' when a query exists and with '?' otherwise, e.g. "h/a?x=1" becomes
			// "h/a?x=1&stat=...&fortestcms=...&gzip=true". A null or empty url, or a null sign, is
			// returned unchanged.
			if( url.contains("?")) url = String.format("%s&stat=%s&fortestcms=%d&gzip=true", url , buildStatToken() , now);
			else url = String.format("%s?stat=%s&fortestcms=%d&gzip=true", url , buildStatToken() , now);
		}
		return url;
	}
	
	private static final Map putStatParams(Map params){
		// The loop runs at most twice: if the map is unmodifiable, it is copied into a mutable
		// HashMap and the puts are retried. A null map or null sign returns params untouched.
		while( params!=null && CalnotoApp.sign != null ){
			try {
				Long now = System.currentTimeMillis();
				params.put("stat", buildStatToken());
				params.put("fortestcms", String.valueOf(now));
				params.put("gzip", "true");
				break;
			}
			catch (java.lang.UnsupportedOperationException ex) {
				params = new HashMap(params);
			}
		}
		return params;
	}	
	
	/** Custom methods **/
	public static void stopVolley() {
		// The queue stays stopped until the next enqueue call restarts it.
		getRequestQueue().stop();
	}

	public static byte[] getCacheValue(String url) {
		return getRequestQueue().getCacheValue(url);
	}

	/**
	 * loading single image to imageView
	 * @param imageView : target view
	 * @param imgUrl : image url
	 */
	public static Request loadImgByRequest(ImageView imageView, String imgUrl){
		return loadImgByRequest(imageView, imgUrl, 0, 0, null);
	}
	public static Request loadImgByRequest(ImageView imageView, String imgUrl, int maxWidth, int maxHeight, Object tag){
		// The ImageView is wrapped in an ImageViewResponseListener, and defaultErrorListener is
		// read at call time.
		return imgUrl != null && !"".equals(imgUrl ) ?
				loadImgByRequest( imgUrl , new ImageViewResponseListener( imageView ), defaultErrorListener, maxWidth, maxHeight, tag )
				: null;
	}
	
	public static Request loadImgByRequest(String imgUrl, Response.Listener response, Response.ErrorListener errorListener){
		return loadImgByRequest(imgUrl, response, errorListener, 0, 0, null);
	}
	/**
	 * A max size of 0 means Volley does not downscale. RGB_565 uses 2 bytes per pixel with no
	 * alpha. The tag lets cancelImg drop the request.
	 */
	public static Request loadImgByRequest(String imgUrl, Response.Listener response, Response.ErrorListener errorListener, int maxWidth, int maxHeight, Object tag){
		Request r = null;
		if( imgUrl != null && !"".equals(imgUrl )){
			ImageRequest request = new ImageRequest(
												imgUrl, 
												response,
												maxWidth, 
												maxHeight,
												Bitmap.Config.RGB_565,
												errorListener);
			request.setShouldCache(true);
			if( tag != null ) request.setTag( tag );
			r = enqueue( request );
		}
		return r;
	}
	/**
	 * Cancels every queued request carrying this tag, not only image requests.
	 */
	public static void cancelImg(Object tag){
		getRequestQueue().cancelAll(tag);
	}
	
	/**
	 * loading list of images to imegeView
	 * @param listener : new ImageListener()
	 */
	public static ImageLoader.ImageContainer loadImgByLoader(ImageLoader.ImageListener listener, String imgUrl){
		return loadImgByLoader(listener, imgUrl, 0, 0);
	}
	public static ImageLoader.ImageContainer loadImgByLoader(ImageLoader.ImageListener listener, String imgUrl, int maxWidth, int maxHeight){
		ImageLoader.ImageContainer container = null;
		
		if( imgUrl != null && !"".equals( imgUrl ) ){
			// Called only for its side effect of creating imageLoader.
			VolleyTools.getRequestQueue();
			container = imageLoader.get(imgUrl, listener, maxWidth, maxHeight);
		}
		
		return container;
	}
	public static ImageLoader.ImageContainer loadImgByLoader(ImageView imageView, String imgUrl){
		return loadImgByLoader(imageView, imgUrl, 0, 0, 0, 0);
	}
	public static ImageLoader.ImageContainer loadImgByLoader(ImageView imageView, String imgUrl, int defWidth, int defHeight){
		return loadImgByLoader(imageView, imgUrl, defWidth, defHeight, 0, 0);
	}
	public static ImageLoader.ImageContainer loadImgByLoader(ImageView imageView, String imgUrl, int defWidth, int defHeight, int maxWidth, int maxHeight){
		ImageLoader.ImageContainer container = null;
		
		if( imgUrl != null && !"".equals( imgUrl ) ){
			VolleyTools.getRequestQueue();
			container = imageLoader.get(imgUrl, ImageLoader.getImageListener(imageView, defWidth, defHeight ), maxWidth, maxHeight);
		}
		
		return container;
	}
	
	/**
	 * The request carries no listeners and is run through the queue's execute rather than
	 * enqueued; its result is cast to Bitmap.
	 */
	public static Bitmap createLocalBitmap( String imgPath, int reqWidth, int reqHeight ){
		ImageRequest request = new ImageRequest(
			imgPath, 
			null,
			reqWidth, 
			reqHeight,
			Bitmap.Config.RGB_565,
			null,
			true
		);
		return (Bitmap) getRequestQueue().execute( request );
	}
	
	public static ImageLoader.ImageContainer loadLocalImg(ImageLoader.ImageListener listener, String imgUrl){
		return loadLocalImg(listener, imgUrl , 0, 0);
	}
	
	public static ImageLoader.ImageContainer loadLocalImg(ImageLoader.ImageListener listener, String imgUrl, int reqWidth, int reqHeight){
		VolleyTools.getRequestQueue();
		// Unlike loadImgByLoader, this does not check imgUrl for null or empty.
		return imageLoader.get( imgUrl, listener, reqWidth, reqHeight, true);

	}
	
	
	/**
	 * loading images to NetworkView
	 */
	public static void loadImgByNetworkImgView( NetworkImageView view, String imgUrl ){
		// An empty URL leaves the view untouched, so it keeps whatever URL it had.
		if( imgUrl != null && !"".equals(imgUrl) ){
			VolleyTools.getRequestQueue();
			view.setImageUrl(imgUrl, imageLoader);
		}		
	}



	/**
	 * loading Boby to Listener
	 * @param url : target url
	 * @param listener : response listener
	 */
	public static Request loadJsonObject( String url , Response.Listener listener, Response.ErrorListener errorListener ){
		Request r = null;
		if( url != null && !"".equals(url )){
			// The stat-extended URL changes on every call because of its timestamps, so the plain
			// url is also passed as a separate stable argument.
			r = enqueue(new CacheKeyJsonObjectRequest( buildStatUrl( url ), listener , errorListener, url ));
		}
		return r;
	}

	public static Request loadJsonObject( String url , Map params, Response.Listener listener, Response.ErrorListener errorListener ){
		Request r = null;
		if( url != null && !"".equals(url )){
			// The params variants pass the url unchanged, without buildStatUrl.
			r = enqueue(new ParamsJsonObjectRequest( url , listener , errorListener, url , params ));
		}
		return r;
	}

	public static Request loadJsonArray( String url , Response.Listener listener, Response.ErrorListener errorListener ){
		Request r = null;
		if( url != null && !"".equals(url )){
			r = enqueue(new CacheKeyJsonArrayRequest( buildStatUrl(url), listener , errorListener, url ));
		}
		return r;
	}

	public static Request loadJsonArray( String url , Map params , Response.Listener listener, Response.ErrorListener errorListener ){
		Request r = null;
		if( url != null && !"".equals(url )){
			r = enqueue(new ParamsJsonArrayRequest( url , listener , errorListener, url , params ) );
		}
		return r;
	}


	/**
	 * 
	 * @param url : target url
	 * @param params : request body
	 * @param response : new Response.Listener<String>
	 * @param errorListener
	 * @return 
	 */
	public static Request requestString(String url, Map params, Response.Listener response, Response.ErrorListener errorListener) {
		Request r = null;

		if( url != null && !"".equals(url )){
			// Null or empty params fall back to the three-argument form, which adds stat data to
			// the URL instead.
			if( params != null && !params.isEmpty()){
				MapParamsStringRequest request= new MapParamsStringRequest( url , response, errorListener, url, params);
				r = enqueue(request);
			}
			else r = requestString(url, response, errorListener);
		}
		return r;
	}

	public static Request requestString(String url, byte[] params, Response.Listener response, Response.ErrorListener errorListener) {
		Request r = null;
		if( url != null && !"".equals(url )){
			// An empty byte array falls back the same way as an empty map.
			if( params != null && params.length != 0){
				MultipartBodyRequest request= new MultipartBodyRequest(url, response, errorListener, params);
				r = enqueue(request);
			}
			else r = requestString(url, response, errorListener);
		}
		return r;
	}
	
	
	/**
	 * 
	 * @param url : target url
	 * @param response : new Response.Listener<String>
	 * @param errorListener
	 */
	public static Request requestString(String url, Response.Listener response, Response.ErrorListener errorListener){
		Request r = null;
		if( url != null && !"".equals(url )){
			// As in loadJsonObject, the stat-extended URL and the plain url are both handed to the
			// request.
			r = enqueue(new LabelKeyStringRequest( buildStatUrl( url ), response, errorListener, url ));
		}
		return r;
	}

	/**
	 * 
	 * @param url : target url
	 * @param response : new Response.Listener<String>
	 * @param errorListener
	 */
	public static void directRequestString( String url , Map params , Response.Listener response, Response.ErrorListener errorListener ){
		if( url != null && !"".equals(url )){
			if( params != null && !params.isEmpty()){
				MapCacheStringRequest request = new MapCacheStringRequest( url , response, errorListener , url , params );
				// Uses perform instead of enqueue, so no connectivity flag is set and a stopped
				// queue is not restarted.
				getRequestQueue().perform( request );
			}
			else directRequestString(url, response, errorListener);
		}
	}
	public static void directRequestString( String url , Response.Listener response, Response.ErrorListener errorListener ){
		if( url != null && !"".equals(url )){
			UrlKeyStringRequest request = new UrlKeyStringRequest( buildStatUrl( url ), response, errorListener ,url );
			getRequestQueue().perform( request );
		}
	}

	
	
	
	
	
	/**
	 * 
	 * @param url : target file location
	 * @param filePath : file path saved to local.
	 * @param listener finish listener
	 */	
	public static void downloadFile(String url, String filePath, Response.Listener listener ) {
		// No progress or error listener is used.
		downloadFile(url, filePath, listener, null, null );
	}

	/**
	 * 
	 * @param url : target file location
	 * @param filePath : file path saved to local.
	 * @param listener finish listener
	 * @param uprog updateProgress listener
	 */	
	public static void downloadFile(String url, String filePath, Response.Listener listener, Response.updateProgress uprog, Response.ErrorListener error) {

		if( url != null && !"".equals(url) // 目标不为空
			&& filePath != null && !"".equals(filePath)){
			// A null from createFile, or a failure to open the stream, ends the method silently
			// with no listener called.
			File file = FileUtils.createFile(filePath);
			if(file != null){
				FileOutputStream fos;
				try {
					fos = new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				}
				
				// The raw progress listener and its ProgressHandler wrapper both go to the write
				// listener; the error listener also receives the target file.
				ProgressHandler uProg = new ProgressHandler(uprog);
				bytesRequest(url, fos,
						new FileCloseListener(listener),
						new FileWriteListener( uprog, uProg ),
						new FileDownloadErrorListener(file, error));
			}
		}
	}
	
	public static void bytesRequest(String url, FileOutputStream fos,
			Response.Listener listener, Response.IntervalBytesListener intervalListener, Response.ErrorListener error) {
		if (url != null && !"".equals(url)){ // 目标不为空
			BytesRequest bReq = new FileDownloadRequest(url,
														fos,
														listener,
														intervalListener,
														error, url);
			// Caching is turned off when bytes stream into a file; a null stream keeps the
			// request's default caching.
			if( fos!=null) bReq.setShouldCache(false);
			
			// Adds straight to the queue, bypassing enqueue's connectivity flag and restart.
			getRequestQueue().add(bReq);
		}
	}
	
	
	
	public static Request uploadRequest( String url , Map params , String fkey , byte[] avatar , Response.Listener response, Response.ErrorListener errorListener){
	
			// Wraps the bytes as a single octet-stream part named fkey, with the fixed file name
			// "contacts.gzip".
			MultipartFormPart[] formParts = new MultipartFormPart[1];
			MultipartFormPart formPart = new MultipartFormPart();
			formPart.contentType = "application/octet-stream";
			formPart.fileName = "contacts.gzip";
			formPart.data = avatar;
			formPart.name = fkey;
			formParts[0] = formPart;
			return uploadRequest( url , params , formParts , response , errorListener);
	}

	public static Request uploadRequest( String url , Map params , MultipartFormPart[] formParts , Response.Listener response, Response.ErrorListener errorListener){
		Request r = null;

		// Nothing is sent, and null is returned, without a non-empty URL and at least one form
		// part.
		if( url != null && !"".equals(url) // 目标不为空
			&& formParts != null && formParts.length != 0){
			r = enqueue(new MultipartUploadRequest( url, response, errorListener, formParts,params , new StringBuilder() ));
		}

		return r;
	}
	

}
