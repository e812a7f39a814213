/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it builds one
 * text report from the time, the user id, the app version, the Build fields and a shortened stack
 * trace, logs it, and appends it to a file on external storage. With a restart intent it then
 * schedules a restart through AlarmManager and exits; without one it passes the exception to the
 * handler found at init. init must run first, since it stores the Context and captures that
 * handler. readFile and readFileWithEncoding are separate static helpers that read a whole file
 * into a String.
 */
package ctrip.business.crashlog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import ctrip.business.cache.SessionCache;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.CharBuffer;
import java.util.Calendar;

/**
 * 描述：捕获未处理异常，写入日志文件并重启应用
 *
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {


    static final String LOG_FILE_EXTENSION = ".txt";
    static final String ERROR_LOG_NAME = "Errorlog";
    /**
     * Created lazily by getInstance; the private constructor leaves no other way to get one.
     */
    private static CrashReporter instance;
    /**
     * This field is static, yet init writes it through an instance. Its text is joined to the
     * storage path and then directly to the file name, so it needs a leading and a trailing '/':
     * "/logs" gives the directory .../logs but the file .../logsErrorlog.txt.
     */
    private static String logDirectory = "/Golf/";
    private Context context;
    /**
     * Null until init runs, and also null if no default handler existed at that time; in either
     * case uncaughtException writes nothing.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private PendingIntent restartIntent;

    private CrashReporter() {
    }

    /**
     * The method is synchronized, so concurrent first calls still create a single instance.
     */
    public synchronized static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {


        if (defaultHandler != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("EXCEPTIONTAGExceptionStart");

            Calendar calendar = DateUtil.getCurrentCalendar();
            String currentDateStr = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 3);

            sb.append("\r\n异常发生时间:" + currentDateStr + "\r\n");
            sb.append(getUserId());
            sb.append("\r\n");

            sb.append(this.getVersionInfo());
            sb.append("\r\n");
            sb.append(getHardwareInfo());
            sb.append("\r\n");
            sb.append(getStackTraceSummary(throwable));
            sb.append("\r\n");
            sb.append(" ExceptionEND");

            // The text goes to the log before the file, so a failed file write still leaves the
            // log entry.
            LogUtil.e("Exception" + sb.toString());
            saveToFile(sb.toString());
            if (restartIntent != null) {
                //重启应用
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The alarm is set 50 ms ahead in wall-clock time and the process then exits with
                // status 2, so the intent fires after the process is gone.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 50, restartIntent);
                System.exit(2);
            } else {
                // Without a restart intent the process is not exited here; the previous default
                // handler receives the exception, unless a second init stored this instance as
                // that handler, which would call itself without end.
                LogUtil.x("已经捕获到Exception，但是没有获取到PendingIntent，应用无法正常重启");
                if (defaultHandler != this) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        }
    }

    public void init(Context context, String fileName) {

        this.context = context;
        // A null or empty fileName keeps the current directory, which starts as "/Golf/".
        if (!StringUtil.emptyOrNull(fileName)) {
            this.logDirectory = fileName;
        }

        // The previous handler has to be read before it is replaced; otherwise the chain to it
        // would be lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setRestartIntent(PendingIntent restartIntent) {
        this.restartIntent = restartIntent;
    }

    private void saveToFile(String st) {

        // mkdir creates only one level: if the parent of logDirectory is missing, mkdir fails, the
        // path is no directory, and the report is dropped. If mkdir fails because the folder
        // appeared meanwhile, isDirectory is true and the write goes on.
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        String logFile = sdcardPath + logDirectory;
        File file = new File(logFile);

        if (file != null) {
            if (!file.exists()) {
                if (!file.mkdir()) { // 如果创建文件夹失败
                    if (!file.isDirectory()) { // 判断是否是文件夹
                        LogUtil.d("创建文件失败");
                        return;
                    }
                }

            }
        }

        String errorLog = sdcardPath + logDirectory + ERROR_LOG_NAME
                + LOG_FILE_EXTENSION;
        File fileName = new File(errorLog);

        if (fileName != null) {
            try {
                // The file is opened in append mode, so each crash adds one report plus "\r\n" to
                // the same file instead of replacing it.
                FileWriter fileWriter = new FileWriter(fileName, true);

                st += "\r\n";
                fileWriter.append(st);

                fileWriter.flush();
                fileWriter.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String readFile(String name) {
        String charSetName = "utf-8";
        return readFileWithEncoding(name, charSetName);
    }

    public static String readFileWithEncoding(String name, String encode) {

        // Stays null when the path is null, the file is absent, the buffer cannot be sized, the
        // encoding is unsupported, or reading throws.
        String ret = null;
        String filePath = name;
        if (filePath == null) {
            LogUtil.d("文件路径无法读取");
        } else {
            File openfile = new File(filePath);
            if (openfile != null && openfile.exists()) {
                FileInputStream inputstream = null;
                try {
                    inputstream = new FileInputStream(openfile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    LogUtil.d("没有找到文件");
                    return null;
                }

                CharBuffer charBuffer = null;
                try {
                    // The buffer length equals the byte count from available(), and the file is
                    // read until the end or until the buffer is full.
                    charBuffer = CharBuffer.allocate(inputstream.available());
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.d("CharBuffer初始化失败");

                    try {
                        inputstream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }

                    return null;
                }
                InputStreamReader inputstreamreader = null;
                try {
                    inputstreamreader = new InputStreamReader(inputstream, encode);
                    try {
                        if (charBuffer != null) {
                            while (charBuffer.hasRemaining() && inputstreamreader.read(charBuffer) != -1) {
                            }
                        }
                        // Only the chars that were read are kept: a 10-byte UTF-8 file holding
                        // four ASCII letters and two three-byte characters fills 6 of the 10
                        // slots, so position is 6 and the String has length 6.
                        ret = new String(charBuffer.array(), 0, charBuffer.position());
                        inputstreamreader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Prints the cause's trace, or the throwable's own when it has no cause. With a null throwable
     * the trace is empty, split yields one empty part, and the result is the label plus a single
     * "\n\tat". With a
     * 10-frame cause, split gives 11 parts and the first 6 are kept: the header line plus 5
     * frames.
     */
    private String getStackTraceSummary(Throwable t) {

        StringWriter out = new StringWriter();

        /** 缩减StackTrace的信息量，只取前6行 */
        PrintWriter pw = new PrintWriter(out);

        if (t != null && t.getCause() != null) {
            t.getCause().printStackTrace(pw);
        } else if (t != null) {
            t.printStackTrace(pw);
        }

        pw.close();

        String stacktrance = out.toString();
        // Each part after the first is one frame line without its leading "\n\tat"; the loop below
        // puts that text back after every kept part, the last included.
        String[] lines = stacktrance.split("\n\tat");

        int runLines = 6;

        if (lines.length <= runLines) {
            runLines = lines.length;
        }

        String result = "";
        for (int idx = 0; idx < runLines; idx++) {
            result = result + lines[idx] + "\n\tat";
        }

        return "异常内容：" + result;
    }

    private String getHardwareInfo() {
        StringBuffer strBuffer = new StringBuffer();
        try {
            // getDeclaredFields lists the fields of Build, and field.get(null) reads each one as a
            // static field. Any exception, such as a null value, ends the loop and returns the
            // text built so far.
            Field[] fields = Build.class.getDeclaredFields();
            strBuffer.append("手机硬件信息：");
            int length = fields.length;
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                String value = field.get(null).toString();
                // A line break follows the middle field: with 30 fields it comes after fields[15],
                // the 16th.
                if (field.equals(fields[length / 2])) {
                    strBuffer.append(name + "=" + value + "||\r\n");
                } else {
                    strBuffer.append(name + "=" + value + "||");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBuffer.toString();
    }

    private String getVersionInfo() {
        String version = "版本号信息：";
        try {

            PackageInfo info;
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // The package name and versionName are joined with no separator, so "com.example" and
            // "2.1" give "com.example2.1". On any failure the whole label is replaced by the
            // unknown-version text.
            version = version + info.applicationInfo.packageName
                    + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "版本号未知";
        }
        return version;
    }


    private String getUserId() {
        String ret = "";
        try {
            // Any exception, such as a null user-info response, yields the fixed error text; a
            // null uid ends up in the report as "null".
            ret = SessionCache.getInstance().getUserInfoResponse().uid;
        } catch (Exception e) {
            e.printStackTrace();
            ret = "获取用户信息出错";
        }
        return ret;
    }

}
