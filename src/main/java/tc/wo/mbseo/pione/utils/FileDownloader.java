/*
 * Downloads a URL on the calling thread into a folder under external storage and returns the full
 * saved path, or null on an I/O error or interrupt. The file is named after the current time in
 * milliseconds with a .png suffix.
 */
package tc.wo.mbseo.pione.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 파일을 외부 저장소에 동기 방식으로 다운로드한다.
 */
public class FileDownloader {
	/**
	 * 외부 저장소의 folderPath 아래에 파일을 받아 저장하고, 저장된 경로를 돌려준다. 실패하면 null.
	 */
	public static String syncFileDownload(String folderPath,String downloadURL){
		int count;
		
		String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath();
		String foler_name = "/"+folderPath+"/";
		// For example, a download at 1500000000000 ms is saved as 1500000000000.png, and two calls
		// in the same millisecond get the same name.
		String file_name = System.currentTimeMillis()+".png";
		String realSaveFilePath = ex_storage + foler_name + file_name;
		String string_path = "";
		
			try {
				string_path = ex_storage + foler_name;
				File file_path = new File(string_path);
				// mkdirs also creates missing parent folders, and its result is not checked. If it
				// fails, the IOException comes later, when the output file is opened.
				if(!file_path.isDirectory()){
					file_path.mkdirs();
				}
				Thread.sleep(100);
				
				URL url = new URL(downloadURL);
				URLConnection conexion = url.openConnection();
				conexion.connect();
				conexion.getContentLength();
				// The body is read from a second stream opened by url.openStream, not from the
				// connection above.
				try (InputStream input = new BufferedInputStream(url.openStream());
						OutputStream output = new FileOutputStream(ex_storage + foler_name + file_name)) {

					byte data[] = new byte[1024];
					long total = 0;

					// Copies in 1024-byte chunks until read returns -1, and try-with-resources
					// closes both streams even if a write throws.
					while ((count = input.read(data)) != -1) {
						total += count;
						output.write(data, 0, count);
					}
					output.flush();
				}
				return realSaveFilePath;
			} catch (InterruptedException e) {
				realSaveFilePath = null;
				e.printStackTrace();
			} catch (IOException e) {
				realSaveFilePath = null;
				e.printStackTrace();
			}
		return realSaveFilePath;
	}
}
