/*
 * Wraps one SingEngine speech-scoring engine in a process-wide singleton that checks recording and
 * storage permissions, builds the engine on a background thread, and starts, stops and replays
 * recordings. recordStart turns a numeric core type and reference text into a start config. The
 * engine then reports through the shared mResultListener, which picks a parser by searching the
 * result text for the core type name. The parser flattens the scores into a comma-separated
 * string, getJsonStringResult turns that into JSON, and the JSON goes on the UI thread to the
 * registered listener. recordStart clears the end listener and recordStop clears the start
 * listener, so after either call at most one of them is set.
 */
package com.pelvilin.android.phoneapp.models.vos.singsong;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.constraint.CoreProvideTypeEnum;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.GsonUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;
import com.xs.utils.AuthorityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingSongUtils {

    /**
     * Request codes passed to AuthorityUtils.permissionChecksRequest when a permission is missing.
     */
    private static final int FLAG_WRITE_EXTERNAL_STORAGE = 0x1;
    private static final int FLAG_RECORD_AUDIO = 0x2;
    private static final String TAG = "SingSongUtils";

    /**
     * Created lazily by the first getInstance call and then shared by every caller.
     */
    private static SingSongUtils instance = null;
    /**
     * Volatile because initSingEnge writes it on its worker thread while the recording and
     * playback methods read it on the caller's thread.
     */
    private volatile SingEngine mEngine;
    /**
     * The last activity handed to a permission check or to initSingEnge; every callback posts its
     * toasts and listener calls to this activity's UI thread.
     */
    private Activity mActivity;
    /**
     * Set by recordStart once the engine has started; cleared by recordStop, cancel, audio errors,
     * back VAD timeouts and error codes in onEnd.
     */
    private Boolean mIsRunning = false;
    private Boolean mIsPlaying = false;
    /**
     * Becomes true as soon as initSingEnge starts its worker thread, so it means an init was
     * requested, not that the engine reached onReady.
     */
    private Boolean hasInited = false;
    private SingSongRecordStartListener mSingSongRecordStartListener;
    private SingSongRecordEndListener mSingSongRecordEndListener;
    private SingSongPlayRecordListener mSingSongPlayRecordListener;
    private List<Integer> volumes = new ArrayList<>();

    private SingSongUtils() {
    }

    public Boolean getHasInited() {
        return hasInited;
    }

    public void setHasInited(Boolean hasInited) {
        this.hasInited = hasInited;
    }


    /**
     * Double-checked lock: the inner null test stops two threads that both passed the outer test
     * from each creating an instance.
     */
    public static SingSongUtils getInstance() {
        if (instance == null) {
            synchronized (SingSongUtils.class) {
                if (instance == null) {
                    instance = new SingSongUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 检查录音权限
     *
     * @param mActivity
     */
    public boolean recordPermissionChecks(Activity mActivity) {
        // Kept so that sdCardPermissionChecks, which takes no activity, can use it later.
        this.mActivity = mActivity;
        // When the permission is granted the engine is built at once and true is returned;
        // otherwise only a request is made and false is returned, and the engine is not built on
        // that path.
        if (AuthorityUtils.permissionChecks(this.mActivity, Manifest.permission.RECORD_AUDIO)) {
            SingSongUtils.getInstance().initSingEnge(mActivity);
            return true;
        } else {
            //请求录音权限
            AuthorityUtils.permissionChecksRequest(this.mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, FLAG_RECORD_AUDIO);
        }
        return false;
    }

    /**
     * 检查sd卡权限
     */
    public void sdCardPermissionChecks() {
        // Relies on mActivity already being set by recordPermissionChecks,
        // recordAndSdCardPermissionChecks or initSingEnge.
        if (AuthorityUtils.permissionChecks(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SingSongUtils.getInstance().initSingEnge(mActivity);
        } else {
            AuthorityUtils.permissionChecksRequest(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FLAG_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 检查录音/sd卡权限 是否拥有
     *
     * @param mActivity
     */
    public boolean recordAndSdCardPermissionChecks(Activity mActivity) {
        this.mActivity = mActivity;
        // Only checks and never requests; the && skips the storage check when audio permission is
        // missing.
        return AuthorityUtils.permissionChecks(this.mActivity, Manifest.permission.RECORD_AUDIO) && AuthorityUtils.permissionChecks(this.mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 初始化录音引擎
     *
     * @param activity
     */
    public void initSingEnge(final Activity activity) {
        // The dialog stays open until onReady closes it once createEngine completes.
        DialogUtils.showLoadingDialog(activity, "初始化评测引擎...");
        this.mActivity = activity;
        // Engine creation runs off the calling thread; this method returns right after starting
        // it.
        new Thread() {
            public void run() {
                try {
                    final SingEngine engine = SingEngine.newInstance(activity);
                    // Every engine built here reports to the same mResultListener, so the
                    // replacement engine reaches the same listener fields as the old one.
                    engine.setListener(mResultListener);
                    engine.setAudioErrorCallback(new BaseSingEngine.AudioErrorCallback() {
                        @Override
                        public void onAudioError(final int code) {
                            // The audio error arrives from the engine; the flag and toast are
                            // handled on the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mIsRunning = false;
                                    Toast.makeText(mActivity, "音频初始化错误: " + code, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    });
                    engine.setServerType(CoreProvideTypeEnum.CLOUD);
                    // 不使用vad
                    engine.setOpenVad(false, null);
                    // 构建初始化的json配置参数
                    JSONObject initJson = engine.buildInitJson("YOUR_APP_KEY", "YOUR_SECRET_KEY");
                    engine.setNewCfg(initJson);
                    // Published before createEngine, whose onReady closes the dialog that keeps
                    // the user from starting a recording.
                    SingEngine oldEngine = mEngine;
                    mEngine = engine;
                    if (oldEngine != null) {
                        oldEngine.cancel();
                        oldEngine.delete();
                    }
                    // 初始化评测引擎
                    engine.createEngine();

                } catch (final Exception e) {
                    e.printStackTrace();
                    // Any failure while building, configuring or creating the engine ends here and
                    // is shown as a long toast.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, "音频评测引擎初始化错误:" + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();

        // Runs on the calling thread right after the worker starts, before the engine exists.
        hasInited = true;
    }


    /**
     * 开始录音
     * @param coreType 0.字母 1.单词 2.句子 3.段落 6.选中的单词
     */

    public void recordStart(String coreType, String refText, String rankStr, float precision , SingSongRecordStartListener mSingSongRecordStartListener) {
        // Dropping the end listener sends this recording's result only to the start listener,
        // through onRecordStartTimeOut.
        if (mSingSongRecordEndListener != null) {
            mSingSongRecordEndListener = null;
        }
        this.mSingSongRecordStartListener = mSingSongRecordStartListener;

        // Rank defaults to 100; for example " 4 " is trimmed to 4, while blank or "abc" keeps 100.
        int rank = 100;
        if (!TextUtils.isEmpty(rankStr) && !TextUtils.isEmpty(rankStr.trim())) {
            try {
                rank = (int) Integer.valueOf(rankStr.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Log.e("666", "rankStr 参数有误, rankStr:" + rankStr);
            }
        }

        // With no engine yet, the method returns without starting anything or calling any
        // listener.
        if (mEngine != null) {
            try {
                JSONObject coreJson = new JSONObject();
                coreJson.put("precision", precision);


                // A coreType that is null or not an integer falls back to 3, so "x" is scored as
                // en.pred.score.
                int coreTypeInteger = 3;
                Log.e("666", "coreTypeInteger");
                try {
                    coreTypeInteger = Integer.valueOf(coreType);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Log.e("666", "coreTypeInteger");
                }

                // Values other than 0 to 3 and 6, such as 4, match no case, so the config carries
                // only precision and rank and no coreType or refText.
                switch (coreTypeInteger) {
                    case 0://字母
                        coreJson.put("coreType", "en.alpha.score");
                        coreJson.put("refText", refText);
                        break;
                    case 1://单词
                        coreJson.put("coreType", "en.word.score");
                        coreJson.put("refText", refText);
                        break;
                    case 2://句子
                        coreJson.put("coreType", "en.sent.score");
                        coreJson.put("refText", refText);
                        break;
                    case 3://段落
                        coreJson.put("coreType", "en.pred.score");
                        coreJson.put("refText", refText);
                        break;
                    case 6://选择单词
                        // For case 6, refText must be JSON for a list of SingSongOnlyTextBean; it
                        // is re-serialised and sent as the "lm" array instead of as refText, and
                        // any failure here falls to the outer catch.
                        List<SingSongOnlyTextBean> singSongOnlyTextBeanList = GsonUtils.fromJson(refText, new TypeToken<List<SingSongOnlyTextBean>>() {
                        });
                        Log.e("666", GsonUtils.toJson(singSongOnlyTextBeanList));

                        coreJson.put("coreType", "en.pcha.score");
                        coreJson.put("lm", new JSONArray(GsonUtils.toJson(singSongOnlyTextBeanList)));
                        break;
                }

                coreJson.put("rank", rank);
                JSONObject startJson = mEngine.buildStartJson("guest", coreJson);
                mEngine.setStartCfg(startJson);

                // 开始评测
                mEngine.start();
                // The running flag and onRecordStart are reached only after start returns without
                // throwing.
                mIsRunning = true;
                //录音开始
                if (this.mSingSongRecordStartListener != null) {
                    this.mSingSongRecordStartListener.onRecordStart();
                }
            } catch (Exception e) {
                // Any exception from building the config or starting the engine is reported as
                // onRecordStartError.
                e.printStackTrace();
                Log.e(TAG, "recordStart()  Exception:" + e.getMessage());
                if (this.mSingSongRecordStartListener != null) {
                    this.mSingSongRecordStartListener.onRecordStartError();
                }
            }
        }
    }

    /**
     * 停止录音
     */
    public void recordStop(SingSongRecordEndListener mSingSongRecordEndListener) {
        // Dropping the start listener sends the coming result to onRecordResult on the end
        // listener.
        if (this.mSingSongRecordStartListener != null) {
            this.mSingSongRecordStartListener = null;
        }
        this.mSingSongRecordEndListener = mSingSongRecordEndListener;
        // Stays empty when there is no engine, so the listener then receives an empty path.
        String wavPath = "";
        if (mEngine != null) {
            // 停止评测
            mEngine.stop();
            mIsRunning = false;
            wavPath = mEngine.getWavPath();
            Log.e(TAG, "WavPath: " + wavPath);
        }
        // onRecordPath runs synchronously on the calling thread; the score arrives separately,
        // through onRecordResult, when the engine calls onResult.
        if (this.mSingSongRecordEndListener != null) {
            this.mSingSongRecordEndListener.onRecordPath(wavPath);
        }
    }


    /**
     * 回放 会触发 onPlayCompeleted 方法
     *
     * @param mSingSongPlayRecordListener
     */
    public void playBack(SingSongPlayRecordListener mSingSongPlayRecordListener) {
        if (this.mSingSongPlayRecordListener != null) {
            this.mSingSongPlayRecordListener = null;
        }
        // The listener is called from onPlayCompeleted when the engine reports that playback has
        // finished.
        this.mSingSongPlayRecordListener = mSingSongPlayRecordListener;

        if (mEngine != null) {
            mEngine.playback();
        }
        mIsPlaying = true;
    }

    public void playBack(String audioPath, SingSongPlayRecordListener mSingSongPlayRecordListener) {
        if (this.mSingSongPlayRecordListener != null) {
            this.mSingSongPlayRecordListener = null;
        }
        this.mSingSongPlayRecordListener = mSingSongPlayRecordListener;

        // Plays the given file instead of the last recording; an empty path or a missing engine
        // plays nothing.
        if (mEngine != null && !TextUtils.isEmpty(audioPath)) {
            mEngine.playback(audioPath);
        }
        mIsPlaying = true;
    }


    /**
     * 停止当前录音音频回放
     */
    public void stopPlayBack() {
        if (mEngine != null) {
            mEngine.stopPlayBack();
        }
        mIsPlaying = false;
    }

    /**
     * 检查评测结果是否为错误结果，是则提示网络异常并返回false
     *
     * @param jsonResultStr
     */
    private boolean verifyIsEmpty(JSONObject jsonResultStr) {
        // The whole result is parsed into SingSongResult only to read its request params and
        // errId.
        SingSongResult singSongResult = new Gson().fromJson(jsonResultStr.toString(), SingSongResult.class);
        // Only the combination of a missing request and errId 60010 is treated as an error here.
        // Passing 16385 makes evaluatError show the network message. Returning false skips the
        // normal result delivery, and evaluatError reports the error instead.
        if (singSongResult.getParams().getRequest() == null && singSongResult.getErrId() == 60010) {
            evaluatError(16385);
            return false;
        }
        return true;
    }

    private void evaluatError(final int code) {
        // With no activity set, nothing is shown and no listener is told.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The start listener takes precedence; the end listener gets "0", the same
                    // value getJsonStringResult returns for unusable data.
                    ToastUtil.showToastMsg(code == 16385 ? "网络异常，请重试!" : "评测失败，请重新评测");
                    if (mSingSongRecordStartListener != null) {
                        mSingSongRecordStartListener.onRecordStartError();
                    } else if (mSingSongRecordEndListener != null) {
                        mSingSongRecordEndListener.onRecordResult("0");
                    }
                }
            });
        }
    }


    /**
     * 销毁引擎 释放资源
     */
    public void unRegisterEngine() {
        // Performs the same cancel and delete as onDestroy; neither method clears mEngine or
        // hasInited.
        if (mEngine != null) {
            mEngine.cancel();
            mEngine.delete();
        }
    }

    /**
     * 回调结果
     */
    private BaseSingEngine.ResultListener mResultListener = new BaseSingEngine.ResultListener() {

        @Override
        public void onBegin() {
            // 引擎开始评测
            Log.e(TAG, "onBegin() called");
        }

        @Override
        public void onResult(final JSONObject result) {
            //处理error数据
            if (!verifyIsEmpty(result)) {
                return;
            }

            // 引擎返回的json格式评测结果
            Log.e(TAG, "onResult() called with: result = [" + result + "]");

            String resultStr = "";
            if (result != null) {
                // The checks run in order on the whole result text and the first core type name
                // found wins; for example a result containing "en.sent.score" goes to
                // getResultCallBackSentence.
                if (result.toString().contains("en.alpha.score")) {//字母返回
                    resultStr = getResultCallBackAlpha(result);
                } else if (result.toString().contains("en.word.score")) {//单词返回
                    resultStr = getResultCallBackWord(result);
                } else if (result.toString().contains("en.sent.score")) {//句子返回
                    resultStr = getResultCallBackSentence(result);
                } else if (result.toString().contains("en.pred.score")) {//段落返回
                    resultStr = getResultCallBackPragraph(result);
                } else if (result.toString().contains("en.pcha.score")) {//选择单词返回
                    resultStr = getResultCallBackSelectWords(result);
                }
            } else {
                Log.e("666", "语音评测数据异常");
            }

            // Parsers yield six fields and ",1" makes the seven that getJsonStringResult needs;
            // for example "85.0,3,a.mp3,-1,2300,-1,1". If no parser ran, ",1" splits into two
            // parts and "0" is delivered.
            final String jsonStr = SingSongUtils.getInstance().getJsonStringResult(resultStr + ",1");

            // Both listeners are checked, but recordStart and recordStop each clear the other one,
            // so in practice one receives the JSON.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mSingSongRecordStartListener != null) {
                        mSingSongRecordStartListener.onRecordStartTimeOut(jsonStr);
                    }

                    if (mSingSongRecordEndListener != null) {
                        mSingSongRecordEndListener.onRecordResult(jsonStr);
                    }
                }
            });
        }

        @Override
        public void onUpdateVolume(int vol) {
            // 当前音量实时回调
        }

        @Override
        public void onEnd(int code, String msg) {
            // 引擎中止评测，可能是内部出错或者是超时等
            Log.e(TAG, "onEnd() called with: Code = [" + code + "], msg = [" + msg + "]");
            // code为0表示成功，70015不作为错误处理
            if (code != 0 && code != 70015) {
                // 评测异常
                evaluatError(code);
                mIsRunning = false;
                String errorStr = "0,"+code+","+msg;
                SingSongUtils.getInstance().getJsonStringErrorResult(errorStr);
            }
        }

        @Override
        public void onRecordingBuffer(byte[] data, int size) {
        }

        @Override
        public void onBackVadTimeOut() {
            // 尾端超时
            mIsRunning = false;
        }

        @Override
        public void onRecordLengthOut() {
            // 录音超长，停止评测
            Log.e(TAG, "onRecordLengthOut() called");

            // Stops the engine directly, without changing mIsRunning or telling any page listener.
            mEngine.stop();
        }

        @Override
        public void onRecordStop() {

            Log.e(TAG, "onRecordStop() called");
        }

        @Override
        public void onFrontVadTimeOut() {
            //vad 前端超时
        }

        @Override
        public void onReady() {
            //初始化完成回调
            Log.e(TAG, "onReady() called");

            // Closes the loading dialog opened by initSingEnge, which lets the page start
            // recording.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.closeLoadingDialog();
                }
            });
        }

        @Override
        public void onPlayCompeleted() {
            // 回放结束回调
            Log.e(TAG, "onPlayCompeleted() called");
            // Cleared on the engine's thread before the listener is notified on the UI thread.
            mIsPlaying = false;

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mSingSongPlayRecordListener != null) {
                        mSingSongPlayRecordListener.onPlayRecordFinish();
                    }
                }
            });
        }

    };

    /**
     * 句子回调处理
     *
     * @param jsonObject
     */
    private String getResultCallBackSentence(JSONObject jsonObject) {
        // Returns overall, rank, audio URL, tipId, duration and "-1" joined by commas, or "" if
        // parsing fails before the string is built.
        String resultStr = "";
        try {
            SingSongSentenceBean singSonSentenceBean = new Gson().fromJson(jsonObject.toString(), SingSongSentenceBean.class);

            SingSongSentenceBean.ResultBean resultBean = singSonSentenceBean.getResult();
            float overall = resultBean.getOverall();//总分
            int duration = 1000;
            // Stays -1 when the result has no info block.
            int tipId = -1;
            int rank = resultBean.getRank();
            int wavetime = resultBean.getWavetime();

            // Durations under 1000 are raised to 1000; for example wavetime 640 gives 1000 and
            // 2300 stays 2300.
            if (wavetime >= 1000) {
                duration = resultBean.getWavetime();
            }

            SingSongSentenceBean.ResultBean.InfoBean infoBean = resultBean.getInfo();
            if (infoBean != null) {
                tipId = infoBean.getTipId();
            }

            resultStr = overall + ",";//总分
            resultStr += rank + ",";//等级
            // A comma inside the audio URL would add a field, so getJsonStringResult would then
            // count more than seven parts and return "0".
            resultStr += singSonSentenceBean.getAudioUrl() + ","; //音频地址
            resultStr += tipId + ","; //tipId 错误提示id, -1为正常语音
            resultStr += duration + ","; //语音时长 小于1000按1000计
            resultStr += "-1";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "run()  JsonSyntaxException:" + e.getMessage());
        }
        return resultStr;
    }

    /**
     * 段落回调处理
     *
     * @param jsonObject
     */
    private String getResultCallBackPragraph(JSONObject jsonObject) {
        // Builds the same six-field string as the sentence parser, from SingSongParagraphBean.
        String resultStr = "";
        try {
            SingSongParagraphBean singSonParagraphBean = new Gson().fromJson(jsonObject.toString(), SingSongParagraphBean.class);
            SingSongParagraphBean.ResultBean resultBean = singSonParagraphBean.getResult();
            float overall = resultBean.getOverall();//总分
            int duration = 1000;
            int tipId = -1;
            int rank = resultBean.getRank();
            int wavetime = resultBean.getWavetime();

            // Same 1000 floor as the sentence parser: a wavetime of 999 is reported as 1000.
            if (wavetime >= 1000) {
                duration = resultBean.getWavetime();
            }

            SingSongParagraphBean.ResultBean.InfoBean infoBean = resultBean.getInfo();
            if (infoBean != null) {
                tipId = infoBean.getTipId();
            }

            resultStr = overall + ",";//总分
            resultStr += rank + ",";//等级
            resultStr += singSonParagraphBean.getAudioUrl() + ","; //音频地址
            resultStr += tipId + ","; //tipId 错误提示id, -1为正常语音
            resultStr += duration + ","; //语音时长 小于1000按1000计
            resultStr += "-1";

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "run()  JsonSyntaxException:" + e.getMessage());
        }
        return resultStr;
    }

    /**
     * 选中的单词 回调处理
     *
     * @param jsonObject
     */
    private String getResultCallBackSelectWords(JSONObject jsonObject) {
        // Unlike the other parsers, it reports wavetime as-is, with no 1000 floor, and ends with
        // the chosen index instead of "-1".
        String resultStr = "";
        try {
            SingSongSentenceSelectBean singSongSentenceSelectBean = new Gson().fromJson(jsonObject.toString(), SingSongSentenceSelectBean.class);
            SingSongSentenceSelectBean.ResultBean resultBean = singSongSentenceSelectBean.getResult();
            float overall = resultBean.getOverall();//总分
            int index = resultBean.getIndex();
            int tipId = -1;
            int rank = resultBean.getRank();
            int wavetime = resultBean.getWavetime();

            SingSongSentenceSelectBean.ResultBean.InfoBean infoBean = resultBean.getInfo();
            if (infoBean != null) {
                tipId = infoBean.getTipId();
            }

            resultStr = overall + ",";//总分
            resultStr += rank + ",";//等级
            resultStr += singSongSentenceSelectBean.getAudioUrl() + ","; //音频地址
            resultStr += tipId + ","; //tipId 错误提示id, -1为正常语音
            // Here a wavetime of 640 stays 640.
            resultStr += wavetime + ","; //语音时长
            resultStr += index; //选中项索引
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "run()  JsonSyntaxException:" + e.getMessage());
        }
        return resultStr;
    }

    /**
     * 字母回调处理
     *
     * @param jsonObject
     */
    private String getResultCallBackAlpha(JSONObject jsonObject) {
        // Same six-field format as the sentence parser; a parse failure here also shows a short
        // toast.
        String resultStr = "";
        try {
            SingSongAlphaBean singSongAlphaBean = new Gson().fromJson(jsonObject.toString(), SingSongAlphaBean.class);
            SingSongAlphaBean.ResultBean resultBean = singSongAlphaBean.getResult();
            float overall = resultBean.getOverall();//总分
            int duration = 1000;
            int tipId = -1;
            int rank = resultBean.getRank();
            int wavetime = resultBean.getWavetime();

            if (wavetime >= 1000) {
                duration = resultBean.getWavetime();
            }

            SingSongAlphaBean.ResultBean.InfoBean infoBean = resultBean.getInfo();
            if (infoBean != null) {
                tipId = infoBean.getTipId();
            }

            resultStr = overall + ",";//总分
            resultStr += rank + ",";//等级
            resultStr += singSongAlphaBean.getAudioUrl() + ","; //音频地址
            resultStr += tipId + ","; //tipId 错误提示id, -1为正常语音
            resultStr += duration + ","; //语音时长 小于1000按1000计
            resultStr += "-1";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "run()  JsonSyntaxException:" + e.getMessage());
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "语音评测数据异常 " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        return resultStr;
    }

    /**
     * 单词回调处理
     *
     * @param jsonObject
     */
    private String getResultCallBackWord(JSONObject jsonObject) {
        // Same six-field format and 1000 floor as the alpha parser, including its toast on
        // failure.
        String resultStr = "";

        try {

            SingSongWordBean singSongWordBean = new Gson().fromJson(jsonObject.toString(), SingSongWordBean.class);
            SingSongWordBean.ResultBean resultBean = singSongWordBean.getResult();
            float overall = resultBean.getOverall();//总分
            int duration = 1000;
            int tipId = -1;
            int rank = resultBean.getRank();
            int wavetime = resultBean.getWavetime();

            if (wavetime >= 1000) {
                duration = resultBean.getWavetime();
            }

            SingSongWordBean.ResultBean.InfoBean infoBean = resultBean.getInfo();
            if (infoBean != null) {
                tipId = infoBean.getTipId();
            }

            resultStr = overall + ",";//总分
            resultStr += rank + ",";//等级
            resultStr += singSongWordBean.getAudioUrl() + ","; //音频地址
            resultStr += tipId + ","; //tipId 错误提示id, -1为正常语音
            resultStr += duration + ","; //语音时长 小于1000按1000计
            resultStr += "-1";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "run()  JsonSyntaxException:" + e.getMessage());
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "语音评测数据异常 " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        return resultStr;
    }



    /**
     * 页面录音回调处理
     */
    public interface SingSongRecordStartListener {
        //录音开始
        void onRecordStart();

        //评测结果返回
        void onRecordStartTimeOut(String jsonResultStr);

        //录音发生错误
        void onRecordStartError();
    }

    /**
     * 页面录音结束回调处理
     */
    public interface SingSongRecordEndListener {
        //评测结果返回
        void onRecordResult(String jsonResultStr);

        /**
         * Receives the wav path read in recordStop, or "" when no engine existed.
         */
        void onRecordPath(String path);
    }

    /**
     * 播放结束
     */
    public interface SingSongPlayRecordListener {
        /**
         * Called on the UI thread from onPlayCompeleted.
         */
        void onPlayRecordFinish();
    }

    @NonNull
    public String getJsonStringResult(String resultStr) {
        Log.e("tag", "getJsonStringResult=" + resultStr);
        String jsonResultStr = "";
        if (!TextUtils.isEmpty(resultStr)) {
            String[] resultStrArray = resultStr.split(",");
            if (resultStrArray.length == 7) {
                //总分,等级,音频地址,tipId错误提示id -1为正常语音,语音时长,-1或选中项索引,1
                jsonResultStr = GsonUtils.toJson(new SingSongCallBackBean(resultStrArray[0],
                        resultStrArray[1],
                        resultStrArray[2],
                        resultStrArray[3],
                        resultStrArray[4],
                        Integer.valueOf(resultStrArray[5]),
                        resultStrArray[6]));
            } else {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, "语音评测数据异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                Log.e("666", "先声语音评测 数据异常   resultStrArray:" + Arrays.toString(resultStrArray) + "    result:" + resultStr);
            }
        }
        return TextUtils.isEmpty(jsonResultStr) ? "0" : jsonResultStr;
    }

    @NonNull
    public String getJsonStringErrorResult(String resultErrorStr) {
        String jsonResultStr = "";
        if (!TextUtils.isEmpty(resultErrorStr)) {
            // 格式: 0,错误码,错误信息
            String[] resultStrArray = resultErrorStr.split(",", -1);
            jsonResultStr = GsonUtils.toJson(new SingSongErrorBean(resultStrArray[0],
                    resultStrArray[1],
                    resultStrArray[2]));
        }
        return TextUtils.isEmpty(jsonResultStr) ? "0" : jsonResultStr;

    }


    /**
     * Cancels and deletes the current engine, the same teardown initSingEnge applies to a replaced
     * engine.
     */
    public void onDestroy() {
        //销毁语音评测对象
        if (mEngine != null) {
            mEngine.cancel();
            mEngine.delete();
        }
    }

    /**
     * 取消录音
     */
    public void cancel() {
        // Stops the current evaluation without deleting the engine, unlike onDestroy and
        // unRegisterEngine; mIsRunning is cleared only when an engine exists.
        if (mEngine != null) {
            mEngine.cancel();
            mIsRunning = false;
        }
    }
}
