package com.calnoto.weibo.player;

import android.app.Activity;
import android.os.Environment;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegListener;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegStreamInfo;
import com.calnoto.medialib.uplayer.ffmpeg.NotPlayingException;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * 播放音频
 */
public class SoundPlayer implements FFmpegListener {

	
	/**
	 * Only one player is live at a time: setDataSource replaces it, and onFFStop releases it and
	 * sets it back to null.
	 */
	private FFmpegPlayer player;
    /** 本地缓存目录 */
    private File cacheDir = new File(MainConstants.URL_LOCAL);
	/** 是否处于播放状态 */
	protected boolean mPlay  = false;
	
	/** 创建缓存目录 */
	public SoundPlayer() {

		// Makes sure the cache directory exists before any download tries to write into it.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs(); // 创建目录
		}
	}
	
	/**
	 * 设置音频路径
	 * 
	 * @param source
	 */
	public void setDataSource( String source,Activity activity) {
		mPlay = true;
		HashMap dataSourceOptions = new HashMap();
        File file = new File(Environment.getExternalStorageDirectory(), "Roboto.ttf");
        dataSourceOptions.put("ass_default_font_path", file.getAbsolutePath());
        // 设置 DataSource
        if (source == null) {
        	mPlay = false;
        }
        else{
        	if (source.startsWith("http://")){
        		source = getCafFromNetorCache(source);
        	}
        	// 仍为null时，直接return
        	if (source == null){
            	mPlay = false;
        		return;
        	} 	
            // Unregisters the old player before stopping it, so its stop callback cannot reach
            // onFFStop and tear down the new player created below.
            if (player != null) {
                player.setMpegListener(null);
                player.stop();
                player.dealloc();
            }
            // Clears the flags left by the previous player so the new load starts unprepared, with
            // no stop waiting.
            prepared = false;
            stopPending = false;
            player = new FFmpegPlayer(activity);
            player.setMpegListener(this);
            player.setDataSource(source,dataSourceOptions);
        }	
	}
	
	
    /**
     * Set true once the player has resumed or loading has ended; stop() only acts on the player
     * while this is true.
     */
    private boolean prepared = false;

    /**
     * Records a stop() that came before loading ended, so onFFDataSourceLoaded stops the player
     * instead of starting it.
     */
    private boolean stopPending = false;
	@Override
	public void onFFDataSourceLoaded(FFmpegError exception,
			FFmpegStreamInfo[] Infos) {
        // On a load error the listener is told, and the player is marked prepared so stop() really
        // stops it and onFFStop can release it.
        if (exception != null) {
        	soundListener.onFFError(exception);
            prepared = true;
            stop();
        } else if (!stopPending) {
            resumePause();
        } else {
            prepared = true;
            stop();
        }
	}

	@Override
	public void onFFPause(NotPlayingException exception) {

	}

	@Override
	public void onFFResume(NotPlayingException exception) {
		// A resume callback means the player is running, so a later stop() can act on it directly.
		prepared = true;
	}

	@Override
	public void onFFSeeked(NotPlayingException exception) {

	}

	@Override
	public void onFFStop() {
        // The null check makes repeated stop callbacks harmless; only the first one resets the
        // state and tells the listener.
        if (player != null) {
            player.setMpegListener(null);
            player.dealloc();
            player = null;
            prepared = false;
        	mPlay = false;
        	stopPending = false;
        	soundListener.onFFFinish();
        }
	}

	@Override
	public void onFFUpdateTime(int curTime, int totalTime, boolean isFinsihed) {
		// When the player reports the end of the stream, stopping it leads to onFFStop, which
		// releases the player.
		if (isFinsihed){
			stop();
		}

	}	
	

	/**
	 * 停止播放
	 */
	public void stop() {
        if (player != null) {
                // Before preparation the player is not touched; the request is kept in stopPending
                // and carried out by onFFDataSourceLoaded.
                if (prepared) {
                    player.destroy();
                    player.stop();
                } else {
                    stopPending = true;
                }
        	
        }
	}
	
	public void resumePause() {
        if (player != null){
        	player.resume();
        }
    }
	
	/**
	 * True from setDataSource until onFFStop, or until a null or unfetchable source is rejected.
	 */
	public boolean isPlayer() {
		return mPlay;
	}
	
	
	SoundListener soundListener;
	public SoundListener getSoundListener() {
		return soundListener;
	}
	public void setSoundListener(SoundListener soundListener) {
		this.soundListener = soundListener;
	}

	/**
     * 功能：判断缓存文件是否存在,如果存在则返回本地的URL， 否则缓存文件，并返回本地的URL
     * 
     * @param key
     * @return
     */
    public String getCafFromNetorCache(String key) {
    	
        // Stays null if the download fails, the connection cannot be made or the server does not
        // answer 200.
        String path = null;
        // 判断url是否为空
        if (key != null && !key.equals("")) {
        	// 判断SD卡是否存在
            if (MiscUtils.checkSDCard()) {                
                // 获取文件名
                String fileNameString = String.valueOf(key.hashCode());
                // 判断文件是否已经缓存，有返回Url，否则缓存文件
                File cache = new File(cacheDir, fileNameString);
                // Cache files are named by the decimal string of key.hashCode(), and the path
                // returned is built from URL_LOCAL, the same directory as cacheDir.
                if (cache.exists()) {
                    path = MainConstants.URL_LOCAL + "/" + fileNameString; // 若文件存在则返回本地URL；
                } else {

                    InputStream inputStream = null;
                    try {
                        // 发送请求
                        HttpURLConnection connection = NetUtil
                                .getConnection("GET", key); // 调用网络连接通用方法，返回HttpURLConnection
                        // Without a connection, null is returned, so setDataSource gives up and
                        // clears mPlay.
                        if (connection == null) {
                            return path;
                        }

                        // Any status other than 200 leaves path null; the stream is opened only
                        // for a successful response.
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            inputStream = connection.getInputStream();
                            path = write2SDFromInput(key, inputStream);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
            	// 如果不存在SD卡，则直接返回URL
                path = key;
            }

        }
        return path;

    }

    /***
     * 写缓存文件，写入到SD卡中 返回本地URL 方法内与getCafFromNetorCache(String key){}方法内部逻辑有雷同地方。
     */
    public String write2SDFromInput(String key, InputStream inputStream) {
        // Stays null if writing fails, in which case the partial file is deleted.
        String path = null;

        OutputStream outStream = null;
        String fileName = String.valueOf(key.hashCode());
        try {
            File file = new File(cacheDir, fileName);
            // A file already present under the hashed name is reused as is, without reading the
            // stream.
            if (file.exists()) {
                path = MainConstants.URL_LOCAL + "/" +  fileName;
            } else {
                file.createNewFile();
                outStream = new FileOutputStream(file);
                // Copies the stream to the file 1024 bytes at a time until read returns -1.
                byte buffer[] = new byte[1024];
                int len = -1;
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.flush();
                return MainConstants.URL_LOCAL + "/" +  fileName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so a later call will not treat it as a complete cached
            // copy.
            new File(cacheDir, fileName).delete();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;

    }

}
