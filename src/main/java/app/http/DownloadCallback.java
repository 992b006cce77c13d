/*
 * Saves an OkHttp response body to savePath/fileName and reports the outcome through three
 * abstract hooks. Every hook is posted through one main-looper Handler, so the hooks run on the
 * main thread in the order they were queued. For example, progress updates queued earlier run
 * before the final onSuccess or onFailed.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class DownloadCallback implements Callback {
    private Handler handler;
    private String savePath;
    private String fileName;
    public DownloadCallback(String savePath, String fileName) {
        this.savePath = savePath;
        this.fileName =fileName;
        // Handler is bound to the main looper explicitly, so the callback can be built on any
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }
    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailed();
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        // When isSuccessful() is false, onFailed is posted and no file is created or written.
        if(!response.isSuccessful()){
            response.close();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailed();
                }
            });
            return;
        }

        InputStream inputStream = null;
        byte[] bytes = new byte[2048];
        FileOutputStream fileOutputStream = null;
        final File directory = new File(savePath);
        // The result of mkdirs is ignored; if the directory still can't be made, creating or
        // opening the file inside the try throws and onFailed is posted.
        if (!directory.exists()) directory.mkdirs();
        try {
            inputStream = response.body().byteStream();
            long total = 0;
            //删除之前的文件
            final File file = new File(savePath,fileName);
            // Either branch is followed by a FileOutputStream that is not in append mode. That
            // stream creates or truncates the file, so no bytes from an earlier download remain.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            int len = -1;
            while((len = inputStream.read(bytes)) != -1){
                long contentLength = response.body().contentLength();
                fileOutputStream.write(bytes,0,len);
                total += len;
                double pro = total / (double) contentLength;
                // contentLength is -1 when the size is unknown, and then progress stays 0.
                // Otherwise, for example, 1024 of 4096 bytes gives 0.25, which is reported as 25.
                final int progress = contentLength > 0 ? (int) (pro * 100) : 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(progress);
                    }
                });
            }
            fileOutputStream.flush();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(file,call,response);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailed();
                }
            });
        }finally {
            // Close errors are only printed and don't change the hook already posted.
            try {
                if(inputStream != null){
                    inputStream.close();
                }
                if(fileOutputStream != null){
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 失败
     */
    public abstract void onFailed();

    /**
     * 下载中...
     *
     * @param percent
     */
    public abstract void onProgress(int percent);

    /**
     *
     * 下载完成
     * @param file 下载成功的文件
     */
    public abstract void onSuccess(File file,Call call, Response response);
}
