/*
 * Fetches content over HTTP with HttpURLConnection, either as one string or as a saved file.
 * downStr reads the response body line by line and joins the lines with their line breaks dropped.
 * On any exception it prints the stack trace and returns whatever was read so far, which may be
 * empty. downFile opens the URL with 5-second connect and read timeouts and hands the stream to
 * FileUtil.inputToFile. It maps the outcome to a code: 0 when a file comes back, -2 for a
 * malformed URL, a refused connection or a timeout, and -1 for any other I/O error.
 */
package ctrip.sender.http;

import ctrip.sender.help.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/** 
	* @ClassName: HttpUtil 
	* @Description: 通过http访问接口，返回内容
	* 
	 */
public class HttpUtil {
	
	/**
	 * 请求url，返回string
	 */
	public String downStr(String param_url){
		
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			
			URL httpUrl = new URL(param_url);
			HttpURLConnection httpUrlCon;
			httpUrlCon = (HttpURLConnection)httpUrl.openConnection();
			br = new BufferedReader(new InputStreamReader(httpUrlCon.getInputStream()));
			
			String line = null;
			
			while((line=br.readLine())!=null){
				sb.append(line);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// The reader is closed in finally, so the connection stream is released whether
			// reading finished or failed.
			if(br!=null){
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * 下载文件
	 * @param param_url
	 * @param fileDir 文件目录
	 * @param fileName 如果fileName不为null，则将下载的文件保存为fileName
	 * @return ：
	 * 0：正确下载；
	 * -1：文件下载出错；
	 * -2：URL访问打不开；
	 */
	public int downFile(final String param_url, String fileDir, String fileName){
		
		//如果没有传递该参数，则将下载的文件保存为获取文件的该名字
		if(fileName == null){
			fileName = FileUtil.getFileName(param_url);
		}
		InputStream in = null;
		FileUtil ctripFile = new FileUtil();
		File file = null;
		try {

			URL httpUrl = new URL(param_url);
			HttpURLConnection httpUrlCon;
			httpUrlCon = (HttpURLConnection)httpUrl.openConnection();
			httpUrlCon.setConnectTimeout(5000);  //设置超时间为5秒的 
			httpUrlCon.setReadTimeout(5000); 
			in = httpUrlCon.getInputStream();
			file = ctripFile.inputToFile(fileDir, fileName, in);
			
		} catch(HttpHostConnectException time){
			return -2; //访问URL打不开
		} catch (ConnectTimeoutException e) {
			return -2; //访问URL打不开
		}catch (MalformedURLException e) {
			e.printStackTrace();
			return -2; //访问URL打不开
		} catch(ConnectException time){
			return -2; //访问URL打不开
		}catch (SocketTimeoutException time) {
			return -2; //访问URL打不开
		}catch (IOException e) {
			e.printStackTrace();
			return -1; //文件下载出错
		}finally{
			if(in != null){
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// A null result from inputToFile counts as a failed download (-1) even though no exception
		// was thrown.
		if(file != null){
			return 0;
		}else{
			return -1;
		}
	};
	
}
