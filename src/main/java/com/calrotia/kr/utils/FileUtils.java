/*
 * Static helpers for app file storage: choosing and creating per-category directories, copying and
 * writing files, and reading and writing key/value files through java.util.Properties, plus a few
 * unrelated checks. Directory lookups go through getDir, which picks the app folder on external
 * storage when it is mounted and the internal cache folder otherwise, then appends the category
 * and creates it. Most operations catch exceptions, log them through LogUtils and report failure
 * as false or null instead of throwing. Streams are closed in finally blocks through IOUtils, and
 * the Properties helpers create an empty file first when the path does not exist.
 */
package com.calrotia.kr.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.calrotia.kr.ui.uiutils.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * Computed once when the class is initialised, so UIUtils must already be able to supply the
     * package name by then. The value is relative to the external storage root, e.g.
     * Android/data/<package>.
     */
    public static final String ROOT_DIR = "Android/data/" + UIUtils.getPackageName();// 应用在SDCard中的目录
    public static final String DOWNLOAD_DIR = "download";
    public static final String CACHE_DIR = "cache";
    public static final String ICON_DIR = "icon";
    
    /**
     * 检查外部存储卡是否可用
     */
    public static boolean isSDCardAvailable() {
        // Only the exact MEDIA_MOUNTED state counts, so read-only mounts and every other state
        // return false and send getDir to the internal cache.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    
    /** 获取下载文件目录 */
    public static String getDownloadDir() {
        return getDir(DOWNLOAD_DIR);
    }
    
    /** 获取缓存文件目录 */
    public static String getCacheDir(){
        return getDir(CACHE_DIR);
    }
    
    /**获取图标文件目录*/
    public static String getIconDir(){
        return getDir(ICON_DIR);
    }
    
    /**
     * 获取目录
     * 
     * @param type
     *            类型(文件类别对目录，如下载、图标、缓存)
     */
    public static String getDir(String type) {
    	
        StringBuilder sb = new StringBuilder();
        // Example with external storage mounted and type "icon": external root +
        // "/Android/data/<package>/" + "icon" + "/". The result always ends in a separator, so
        // callers can append a file name directly.
        if (isSDCardAvailable()) {
            sb.append(getExternalStoragePath());
        } else {
            sb.append(getCachePath());
        }
        sb.append(type);
        sb.append(File.separator);
        String dir = sb.toString();
        // Returns null rather than an unusable path when the folder is missing and cannot be
        // created, so callers must null-check the result.
        if (!createDirs(dir)) {
            return null;
        }
        return dir;
    }
    
    /** 获取外部储存路径 */
    public static String getExternalStoragePath() {
        // Ends with a separator so getDir can append the category name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT_DIR
                + File.separator;
    }
    
    /** 获取内部缓存路径 */
    public static String getCachePath() {
        File file = UIUtils.getContext().getCacheDir();
        // Null is passed on to the caller when the context reports no cache directory.
        if (file == null) {
            return null;
        }
        return file.getAbsolutePath() + "/";
    }
    
    /**
     * 创建目录
     * 
     * @param dir
     */
    public static boolean createDirs(String dir) {
        File file = new File(dir);
        // An existing directory counts as success, because mkdirs alone would return false for it.
        // If a plain file already sits at this path, mkdirs fails and false comes back.
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return file.mkdirs();
    }
    
    /**
     * 复制文件
     * 
     * @param src
     *            源文件的全路径
     * @param des
     *            目标文件全路径
     * @param del
     *            是否删除原文件
     * @return 成功或失败
     */
    public static boolean copyFile(String src, String des, boolean del) {
        // Only wraps the paths; all checks and the copy itself happen in the File overload.
        File fSrc = new File(src);
        File fDes = new File(des);
        return copyFile(fSrc, fDes, del);
    }
    
    /**
     * 复制文件
     * 
     * @param src
     *            源文件
     * @param des
     *            目标文件
     * @param del
     *            是否删除原文件
     * @return 成功或失败
     */
    public static boolean copyFile(File src, File des, boolean del) {
        // Directories and missing sources fail at once, without creating or truncating the
        // destination.
        if (!src.exists() || !src.isFile()) {// 判断源文件是否存在
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // Opening the destination truncates it if it already exists. Its parent folder is not
            // created here, so a missing parent makes this throw and the method returns false.
            out = new FileOutputStream(des);
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read reports the end of the stream, flushing each chunk
            // to the file as it goes.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                out.flush();
            }
            // The source is deleted only after the whole copy succeeded. The result of delete is
            // ignored, so true can still come back while the source remains.
            if (del) {
                src.delete();
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(out);
            IOUtils.close(in);
        }
        // Reached only after an exception was caught and logged.
        return false;
    }
    
    /**
     * 文件是否可写
     * 
     * @param path
     *            文件路径
     */
    public static boolean isWriteable(String path) {
        try {
            // Empty paths, missing files and any exception all give false; only an existing file
            // is asked canWrite.
            if (!StringUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    return file.canWrite();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return false;
    }
    
    /**
     * 设置文件权限
     * 
     * @param path
     *            修改权限的目录
     * @param mode
     *            类型 如
     *            chmod(Environment.getDownloadCacheDirectory().getAbsolutePath(),
     *            "777"); chmod(context.getFilesDir().getAbsolutePath(),
     *            "771");
     */
    public static void chmod(String path, String mode) {
        try {
            // Runs chmod as a separate process. The call neither waits for it nor reads its exit
            // status, so only an exception while starting it is logged.
            String command = "chmod " + mode + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
    
    /**
     * 保存文件
     * 
     * @param is
     *            数据流
     * @param file
     *            保存文件路径
     * @param rewrite
     *            文件存在时是否覆盖
     */
    public static boolean writeFile(InputStream is, String file, boolean rewrite) {
        File outFile = new File(file);
        FileOutputStream os = null;
        boolean isWrite = false;
        try {
            // 覆盖问题
            if (rewrite && outFile.exists()) {
                outFile.delete();
            }
            
            // A null stream also skips writing and yields false.
            if (!outFile.exists() && is != null) {
                // 创建目录
                File outFileDir = new File(outFile.getParent());
                outFileDir.mkdirs();
                
                byte[] data = new byte[1024];
                int length;
                
                os = new FileOutputStream(outFile);
                // 从输入流中读取数据,写到输出流中
                while ((length = is.read(data)) != -1) {
                    os.write(data, 0, length);
                }
                
                // Set only after the whole stream has been copied up to its end marker.
                isWrite = true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(os);
            // The input stream is closed here as well, so callers give up ownership of it on every
            // path.
            IOUtils.close(is);
        }
        
        return isWrite;
    }
    
    /**
     * 保存文件
     * 
     * @param s
     *            二进制数据（如String）
     * @param file
     *            保存文件路径
     * @param append
     *            为true时，表示将s追加在file文件的尾部
     */
    public static boolean writeFile(byte[] s, String file, boolean append) {
        RandomAccessFile ras = null;
        boolean isWrite = false;
        File outFile = new File(file);
        try {
            // When not appending, the file is recreated empty, so the seek below lands at 0 and
            // the write replaces the old content. When appending, the existing bytes stay and s
            // goes after them: a 10-byte file with append true gets s written from offset 10.
            if (outFile.exists()) {
                if (!append) {
                    outFile.delete();
                    outFile.createNewFile();
                }
            } else {
                outFile.createNewFile();
            }
            
            if (outFile.canWrite()) {
                ras = new RandomAccessFile(outFile, "rw");
                // 文件长度，字节数
                long fileLength = ras.length();
                // 将指针移到文件尾
                ras.seek(fileLength);
                ras.write(s);
                
                isWrite = true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(ras);
        }
        return isWrite;
    }
    
    /**
     * 保存文件
     * 
     * @param s
     *            文本数据
     * @param file
     *            保存文件路径
     * @param append
     *            为true时，表示将s追加在file文件的尾部
     */
    public static boolean writeFile(String s, String file, boolean append) {
        // Encodes with the platform default charset through getBytes, so the bytes written depend
        // on the device setting; a null s throws before the byte overload is reached.
        return writeFile(s.getBytes(), file, append);
    }
    
    /**
     * 写入Properties
     *
     * @param file
     *            Properties文件
     * @param key
     *            键
     * @param value
     *            值
     * @param comment
     *            注解
     */
    public static void writeProperties(String file, String key, String value, String comment) {
        // An empty key or file path does nothing and reports nothing.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(file)) {
            return;
        }
        
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            File f = new File(file);
            // Creating an empty file lets the load below succeed on first use; its parent folder
            // must already exist.
            if (!f.exists() || !f.isFile()) {
                f.createNewFile();
            }
            
            is = new FileInputStream(f);
            Properties prop = new Properties();
            // Every existing entry is loaded before the output stream is opened, because opening
            // it truncates the file; store then rewrites all entries plus the new one. A null
            // value makes setProperty throw, which is logged and leaves the file unchanged.
            prop.load(is);
            prop.setProperty(key, value);
            os = new FileOutputStream(f);
            prop.store(os, comment);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(is);
            IOUtils.close(os);
        }
    }
    
    /**
     * 读取Properties
     * 
     * @param file
     *            Properties文件
     * @param key
     *            键
     * @param def
     *            默认值
     * @return 值
     */
    public static String readProperties(String file, String key, String def) {
        // Returns null, not def, for an empty key or path and on I/O errors; def is used only when
        // the file was read but holds no such key.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(file)) {
            return null;
        }
        
        FileInputStream is = null;
        try {
            File f = new File(file);
            if (!f.exists() || !f.isFile()) {
                // Reading creates an empty file when none exists, so the lookup below then yields
                // def.
                f.createNewFile();
            }
            
            is = new FileInputStream(f);
            Properties prop = new Properties();
            prop.load(is);
            return prop.getProperty(key, def);
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(is);
        }
        
        return null;
    }
    
    /**
     * 写入Map数据
     * 
     * @param file
     *            Properties文件
     * @param destMap
     *            Map
     * @param comment
     *            注解
     */
    public static void writeMap(String file, Map<String, String> destMap, boolean append, String comment) {
        // Null or empty maps and empty paths are ignored, and any existing file stays as it was.
        if (destMap == null || destMap.size() == 0 || StringUtils.isEmpty(file)) {
            return;
        }
        
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            File f = new File(file);
            if (!f.exists() || !f.isFile()) {
                f.createNewFile();
            }
            
            // 取得原来的
            Properties prop = new Properties();
            // With append false the old entries are never loaded, so the store below replaces the
            // whole file with just destMap. With append true, destMap entries override keys of the
            // same name. A null key or value in destMap makes putAll throw, and the exception is
            // logged.
            if (append) {
                is = new FileInputStream(f);
                prop.load(is);
            }
            
            prop.putAll(destMap);
            os = new FileOutputStream(f);
            prop.store(os, comment);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(is);
            IOUtils.close(os);
        }
    }
    
    /**
     * 读取Map数据
     * 
     * @param file
     *            Properties文件
     * @param def
     *            默认值
     * @return Map
     */
    public static Map<String, String> readMap(String file, String def) {
        if (StringUtils.isEmpty(file)) {
            return null;
        }
        
        FileInputStream is = null;
        try {
            File f = new File(file);
            if (!f.exists() || !f.isFile()) {
                f.createNewFile();
            }
            
            is = new FileInputStream(f);
            Properties prop = new Properties();
            prop.load(is);
            // Copies every loaded entry into a new HashMap through a raw cast of the Properties
            // table. An empty or newly created file gives an empty map; null comes back only on
            // error.
            HashMap<String, String> destMap = new HashMap<String, String>((Map) prop);
            return destMap;
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(is);
        }
        
        return null;
    }
    
    /**
     * 复制文件
     */
    public static boolean copy(String fromFile, String toFile, boolean deleteFile) {
        // Unlike copyFile, a directory path passes this check and then fails when opened as a
        // stream, giving false.
        File from = new File(fromFile);
        if (from.exists()) {
            File toPath = new File(toFile);
            
            InputStream is = null;
            OutputStream os = null;
            boolean copied = false;
            try {
                is = new FileInputStream(from);
                os = new FileOutputStream(toPath);
                int bytesRead = 0;
                byte[] buffer = new byte[1024];
                while ((bytesRead = is.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                    os.flush();
                }
                copied = true;
            } catch (Exception e) {
                LogUtils.e(e);
            } finally {
                IOUtils.close(is);
                IOUtils.close(os);
            }
            // 流关闭之后再删除源文件
            if (copied) {
                // The delete result is ignored, so true means the copy itself succeeded, whether
                // or not the source is gone.
                if (deleteFile) {
                    from.delete();
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * @description 把时间转换成目录形式的后缀
     * @param createTime
     *            2014-02-13 15:07:37
     */
    public static String getTimeFileSuffix(String createTime) {
        String timeSuffix = "";
        // Splits on dashes, then splits the third part on a space, and inserts slashes. Example:
        // "AA-BB-CC DD" gives "AA/" + "BB" + "CC/" + "DD/" = "AA/BBCC/DD/". Input with fewer than
        // three dash parts or no space throws ArrayIndexOutOfBoundsException.
        String[] datetime = createTime.split("\\-");
        timeSuffix += datetime[0] + "/";
        timeSuffix += datetime[1];
        String[] tem = datetime[2].split("\\ ");
        timeSuffix += tem[0] + "/";
        timeSuffix += tem[1] + "/";
        return timeSuffix;
        
    }
    
    public static boolean isPkgInstalled(Context ctx, String pkgName){
        PackageInfo pkgInfo = null;
        try{
            // Flag 0 requests only basic package info. NameNotFoundException means the package is
            // not installed, so the method returns false.
            pkgInfo = ctx.getPackageManager().getPackageInfo(pkgName, 0);
        }catch(PackageManager.NameNotFoundException e){
            pkgInfo = null;
            e.printStackTrace();
        }

        return (pkgInfo != null);
    }

}
