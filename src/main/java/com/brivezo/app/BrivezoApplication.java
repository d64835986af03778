/*
 * Application base class that, on start, loads manifest meta-data into static settings, installs
 * itself as the default uncaught-exception handler when Configurators reports a non-debug build,
 * and sets up the ImageLoader singleton. onCreate reads the settings before initImageLoader runs,
 * because the disc cache path is built from sDirectoryName. On a crash, uncaughtException joins
 * the SDK level, device model, exception text and stack trace into one string, passes it to the
 * subclass through onCatchException, and then kills the process. The public static fields are
 * process-wide state that other code reads after onCreate.
 */
package com.brivezo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.brivezo.core.Configurators;
import com.brivezo.log.Log;
import com.brivezo.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.brivezo.universalimageloader.core.DisplayImageOptions;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.ImageLoaderConfiguration;
import com.brivezo.universalimageloader.core.assist.QueueProcessingType;
import com.brivezo.util.ResourceUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * @description 应用基类
 * 包含代码包括：
 * 图片下载加载器的初始化<br />
 * 程序崩溃后的异常处理<br />
 */
public abstract class BrivezoApplication extends Application implements Thread.UncaughtExceptionHandler {

	public final static String DEFAULT_DIRECTORY_NAME = "brivezo";
	
    private static final String TAG = "brivezo.App";
    // manifest file key
    private static final String KEY_DIRECTORY_NAME = "directory";
    private static final String KEY_DEBUGGABLE = "debug";
    private static final String KEY_CACHEABLE = "cacheable";
    private static final String KEY_SERVER_MODE = "serverMode";
    // default value
    private static final boolean DEFAULT_DEBUGGABLE = false;
    /**
     * These defaults apply only when a meta-data bundle exists; without one the field initializers
     * below stay in force, so sDebuggable keeps true.
     */
    private static final boolean DEFAULT_CACHEABLE = false;
    
    // server mode
    public static final int SERVER_STATE_RELEASE = 1;
    public static final int SERVER_STATE_TEST = 2;
    public static final int SERVER_STATE_DEBUG = 3;
    
    /**
     * 资源相对路径（SDCard/sDirectoryName），包括图片缓存、数据库文件
     */
    public static String sDirectoryName;
    /**
     * 是否调试模式，读取配置文件中的“debug”，true为调试状态
     */
    public static boolean sDebuggable = true;
    /**
     * 是否缓存接口数据，读取配置文件中的“cacheable”，true为可以缓存
     */
    public static boolean sCacheable = false;
    /**
     * 是应用服务器类型，用于判断连接到哪个服务器，读取配置文件中的"serverMode"
     */
    public static int sServerMode = SERVER_STATE_RELEASE;
    
    /**
     * 图片异步加载配置
     */
    public static DisplayImageOptions sDisplayOptionsForAdapter;
    
    /**
     * 保存当前展示Activity的类关联对象
     */
    public static Class<? extends Activity> sCurrentActivity;
    /**
     * 保存当前展示Fragment的类关联对象
     */
    public static Class<? extends Fragment> sCurrentFragment;
    /**
     * app是否处于foreground状态
     */
    public static boolean sAppForeground;

    
    /**
     * The report reads, for example, "Version code is 30\tModel is
     * X\tjava.lang.IllegalStateException: boom\t" followed by the stack trace; the "Version code"
     * label carries Build.VERSION.SDK_INT, not an app version.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	// 存储系统SDK版本号
    	String platform = Build.VERSION.SDK_INT+"\t";
    	String model=Build.MODEL+"\t";
    	String stringException=ex.toString()+"\t";
        // 将异常的stacktrace转换为字符串      
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Printing the trace into a StringWriter turns it into text that can be appended to the
        // report.
        ex.printStackTrace(pw);
        
        String version = "Version code is "+platform;
        String device="Model is "+model;
        String stacktrace=version+device+stringException+sw.toString();
        
        Log.e(TAG, "uncaught exception: " + stacktrace);
       
        // The subclass must finish its handling synchronously, since the process is killed as soon
        // as this returns.
        onCatchException(stacktrace);
        
        // The previous default handler is never called, so the crash ends here with the process
        // killed directly.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "application started: " + System.currentTimeMillis());
        // init application higher params
        initApplicationConfigs();

        // In debug builds the existing default handler stays in place.
        if(!Configurators.isDebuggable()){
            //release版本捕捉系统异常信息，debug版本不捕捉
        	Thread.setDefaultUncaughtExceptionHandler(this);
        }
        //图片加载配置
        sDisplayOptionsForAdapter=new DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.resetViewBeforeLoading()
			.build();
        //初始化图片加载器，用于加载网络图片
        initImageLoader(getApplicationContext());
    }
    
    /**
     * 图片加载器初始化，推荐使用初始化之外的单例ImageLoader.getInstance的方式获取
     * ImageLoader图片下载与缓存加载器
     * @param context
     */
    protected void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you may tune some of them,
		// or you can create default configuration by
		//  ImageLoaderConfiguration.createDefault(this);
		// method.
		
		//获取虚拟机最大容量，以此来得出分配内存给缓存图片最大值
    	int memClass=(int) (Runtime.getRuntime().maxMemory()/6);
    	
    	// Same options as sDisplayOptionsForAdapter; they become the defaults for display calls
    	// that pass no options of their own.
    	DisplayImageOptions defaultOptions=new DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.resetViewBeforeLoading()
			.build();
    	
    	//图片的SD卡缓存目录
    	String discacheDirectory=sDirectoryName+"/cache/images";

		// The memory cache is capped at one sixth of the VM's max heap, e.g. 192 MB gives 32 MB;
		// disc files go under sDirectoryName plus "/cache/images", such as "brivezo/cache/images",
		// named by an MD5 hash, and LIFO serves the newest queued request first.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.defaultDisplayImageOptions(defaultOptions)
			.memoryCacheSize(memClass)
			.discCacheDir(discacheDirectory)
			;

		if(Configurators.isDebuggable()){
			config.enableLogging(); // Not necessary in common
		}
		
		// Initialize ImageLoader with configuration.
		ImageLoaderConfiguration configuration = config.build();
		// init is called on the singleton, so later ImageLoader.getInstance() callers share this
		// configuration; a subclass overriding this method must still initialize it.
		ImageLoader.getInstance().init(configuration);
	}
    
    /**
     * 获取公用参数，包括资源相对路径，是否缓存，是否调试模式，服务器状态
     */
    private void initApplicationConfigs() {
        // Either the info or its metaData may be null; then every setting keeps its current value
        // and only the checks below apply.
        ApplicationInfo ai = ResourceUtil.getApplicationInfo(getApplicationContext());
        if (ai != null && ai.metaData != null) {
            Bundle bundle = ai.metaData;
            // getString gives null when the key is absent, which the empty check below replaces
            // with DEFAULT_DIRECTORY_NAME.
            sDirectoryName = bundle.getString(KEY_DIRECTORY_NAME);
            sDebuggable = bundle.getBoolean(KEY_DEBUGGABLE, DEFAULT_DEBUGGABLE);
            sCacheable = bundle.getBoolean(KEY_CACHEABLE, DEFAULT_CACHEABLE);
            sServerMode = bundle.getInt(KEY_SERVER_MODE, SERVER_STATE_RELEASE);
        }

        // check value is legal
        if (TextUtils.isEmpty(sDirectoryName)) {
            sDirectoryName = DEFAULT_DIRECTORY_NAME;
        }
        // Example: serverMode 5 in the manifest fails all three comparisons and becomes 1, the
        // release mode.
        if (sServerMode != SERVER_STATE_RELEASE && sServerMode != SERVER_STATE_DEBUG &&
        		sServerMode != SERVER_STATE_TEST) {
            sServerMode = SERVER_STATE_RELEASE;
        }

        Log.i(TAG, "application settings, directory: " + sDirectoryName + ", debuggable: "
                + sDebuggable + ", cacheable: " + sCacheable + ", serverMode: " + sServerMode);
    }
    
    /**
	 * 处理发生的异常
	 * @param stacktrace
	 */	
    protected abstract void onCatchException(String stacktrace); 

}
