/*
 * Runs the signed-in user's settings screen. initView loads the profile from the server, and
 * fillData shows the avatar, nickname, gender, WeChat/QQ binding, phone and two switches. onClick
 * sends each row to a handler that opens a popup or flips a switch, then sends nickname, gender
 * and both switch flags back through modifyPersonalInfoNewFun. The two boolean fields and the
 * gender label hold state that every later edit reuses. A new avatar passes through chained
 * activity results: camera or gallery, then the system crop, then compression and a multipart
 * upload. Logout clears the cached token and the UserInfo statics and opens the login screen.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.PhoneApp;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.SelectPicPopupWindow;
import com.pelvilin.android.phoneapp.business.login.LoginActivity;
import com.pelvilin.android.phoneapp.business.login.ModifyPwdActivity;
import com.pelvilin.android.phoneapp.databinding.ActivitySettingsBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.EditAvatarBean;
import com.pelvilin.android.phoneapp.models.vos.main.ModifyInfoBean;
import com.pelvilin.android.phoneapp.models.vos.main.PersonalInfoBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EditTextUtils;
import com.pelvilin.android.phoneapp.utils.FieldVerifyUtil;
import com.pelvilin.android.phoneapp.utils.FileHelp;
import com.pelvilin.android.phoneapp.utils.FileProvider7;
import com.pelvilin.android.phoneapp.utils.GlideUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.PermissionsUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.NeedsPermission;

public class SettingsActivity extends BaseActivity {


    /**
     * Nickname popup, held in a field so its own listener and onDestroy can dismiss it.
     */
    private SelectPicPopupWindow sPopWindow_nickname;

    /**
     * Local copy of the server's new-message flag. fillData sets it, clickNewMessage flips it, and
     * every profile update sends it, so it must match the shown switch icon.
     */
    private boolean notifyTagBoolean=false;

    /**
     * Local copy of the server's voice-progress flag. fillData sets it and clickProgress flips it;
     * like notifyTagBoolean it is sent with every profile update.
     */
    private boolean audioRankTagBoolean=false;
    /**
     * Gender and logout popups, held in fields for dismissal in their listeners and in onDestroy.
     */
    private SelectPicPopupWindow sPopWindow_sex;
    private SelectPicPopupWindow sPopWindow_logout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * 解析intent携带的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
    }

    /**
     * Generated binding for activity_settings, set in initBinding; every view on this screen is
     * reached through it.
     */
    private ActivitySettingsBinding binding;

    @Override
    protected void initBinding() {
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_settings);
    }

    @Override
    protected void initView() {
        // Loading the profile is the only setup step; the switches and labels are valid only after
        // its response reaches fillData.
        getPersonalCenterRepositoryFun();
    }

    /**
     * 向服务端获取个人中心的数据
     */
    private void getPersonalCenterRepositoryFun() {
        // The cached login token serves as the account key argument for the profile request.
        String accountKey = KeyValueCache.getToken();
        // The loading dialog opened here is closed in both onNext and onError, so it closes on
        // either outcome.
        DialogUtils.showLoadingDialog_loading(this);
        // The request runs on the IO scheduler and delivers on the main thread, which fillData
        // needs because it touches views.
        AppRepository.getPersonalCenterRepository()
                .getPersonalInfo(accountKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<PersonalInfoBean>() {
                    @Override
                    public void onNext(PersonalInfoBean personalInfoBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("modifyPersonalInfoFun 数据:" + (personalInfoBean != null ? personalInfoBean.toString() : ""));
                        fillData(personalInfoBean);
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        // super.onError lets NetRespObserver's shared error handling run before
                        // this screen's toast and log.
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(throwable.getMessage());
                        LogUtils.logMe("modifyPersonalInfoFun  onError 数据:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Written only when the change-password row is tapped, from the login member key, and then
     * sent as the "memberKey" extra.
     */
    private String accountKey = "";

    /**
     * 填入数据
     *
     * @param personalInfoBean
     */
    public void fillData(PersonalInfoBean personalInfoBean) {
        // A null response leaves every view and both flags as they were.
        if (personalInfoBean != null) {

            Object avatar = personalInfoBean.getAvatar();
            // The avatar arrives as Object and is cast to String; a null value becomes "" before
            // it is passed to Glide.
            String avatarStr = avatar != null ? (String) avatar : "";

            personalInfoBean.getAccountKey();

            GlideUtils.loadCircleImgPhoto(SettingsActivity.this,avatarStr
                    , binding.ivAvatarSettings);

            binding.tvNicknameSettings.setText(personalInfoBean.getNickname());


            // Gender may be parsed as a Double, as with numbers from JSON, or as an Integer. A
            // Double is truncated, so 2.0 gives 2. Any other type leaves 0.
            Object gener = personalInfoBean.getGender();
            double tempGerd = 0;
            if (gener instanceof Double) {
                tempGerd = (double) gener;
            }
            int genderInt = (int) tempGerd;
            if (gener instanceof Integer) {
                genderInt = (int) gener;
            }

            // Maps 1 to 男 and 2 to 女; 0 and every other value show 未知. getGenderIntFunction turns
            // these same labels back into numbers.
            String sex = "未知";
            if (genderInt == 2) {
                sex = "女";
            } else if (genderInt == 1) {
                sex = "男";
            } else if (genderInt == 0) {
                sex = "未知";
            }
            binding.tvSexSettings.setText(sex);

            Object wxIdO =
                    personalInfoBean.getWxId();
            // The WeChat id counts as bound only when it is non-null and a non-empty String; the
            // QQ id below follows the same rule.
            boolean wechatBinded = wxIdO != null && !TextUtils.isEmpty((String) wxIdO);
            binding.tvWechatSettings.setText(wechatBinded ? "已绑定" : "未绑定");


            Object qqIdO = personalInfoBean.getQqId();
            boolean qqBinded = qqIdO != null && !TextUtils.isEmpty((String) qqIdO);
            binding.tvQqbindingSettings.setText(qqBinded ? "已绑定" : "未绑定");

            String phone = personalInfoBean.getPhone();
            // A null or empty phone shows 未绑定 in place of a number.
            binding.tvMobileSettings.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);

            // A null notify tag is treated as off. The flag is set together with the icon, so the
            // next tap flips from what the user sees.
            Boolean notifyTag = (Boolean) personalInfoBean.getNotifyTag();

            if (notifyTag!=null&&notifyTag) {
                binding.ivSwicherNewMessages.setImageResource(R.mipmap.icon_swicher_on);
                notifyTagBoolean=true;
            } else {
                binding.ivSwicherNewMessages.setImageResource(R.mipmap.icon_swicher_off);
                notifyTagBoolean=false;
            }


            Boolean audioRankTag = (Boolean) personalInfoBean.getAudioRankTag();

            if (audioRankTag!=null&&audioRankTag) {
                binding.ivSwicherVoiceProgress.setImageResource(R.mipmap.icon_swicher_on);
                audioRankTagBoolean=true;
            } else {
                binding.ivSwicherVoiceProgress.setImageResource(R.mipmap.icon_swicher_off);
                audioRankTagBoolean=false;
            }

        }
    }

    /**
     * Sends each tap to a handler by view id; ids not listed are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar_settings:
                finish();
                break;
            case R.id.ll_avartar_settings:
                clickAvartar();
                break;
            case R.id.ll_nickname_settings:
                clickNickName();
                break;
            case R.id.ll_sex_settings:
                clickSex();
                break;
            case R.id.ll_new_messages_settings:
                clickNewMessage();
                break;
            case R.id.ll_voice_progress_settings:
                clickProgress();
                break;
            case R.id.btn_logout_settings:
                clickLogout();
                break;
            case R.id.ll_modify_pwd_settings:
                Intent intent = new Intent(SettingsActivity.this, ModifyPwdActivity.class);
                // The change-password screen gets the member key saved at login, not the token the
                // other requests use.
                accountKey = KeyValueCache.getMemberkeyFromLogin();
                LogUtils.logMe("settings   accountKey :"+accountKey);
                intent.putExtra("memberKey",accountKey);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Shows a one-action confirm popup. Any tap dismisses it, and only the button with id
     * btn_take_photo logs out.
     */
    private void clickLogout() {
        sPopWindow_logout = new SelectPicPopupWindow(this, "退出登录", "", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sPopWindow_logout != null && sPopWindow_logout.isShowing()) {
                    sPopWindow_logout.dismiss();
                }
                if (v.getId() == R.id.btn_take_photo) {
                    // Clears the saved token, resets every UserInfo static and removes the cached
                    // "learnrecord_vo" preference. Only then does it open LoginActivity and finish
                    // this screen.
                    KeyValueCache.saveToken("");
                    UserInfo.userIsLogin =false;
                    UserInfo.avatar =null;
                    UserInfo.accountKey =null;
                    UserInfo.accountId =0;
                    UserInfo.token =null;
                    UserInfo.nickname =null;
                    UserInfo.learnDay =0;
                    UserInfo.courseId =0;
                    PreferenceManager.getDefaultSharedPreferences(PhoneApp.INSTANCE).edit().remove("learnrecord_vo").apply();
                    startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
        // The avatar row only provides a window token for anchoring; the popup appears
        // bottom-centred.
        sPopWindow_logout.showAtLocation(binding.llAvartarSettings, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Switches the icon using the old flag value, then flips the flag and sends the new value.
     * Example: false shows the on icon, becomes true, and audioRankTag=true goes to the server.
     * Gender is read back from the label because no numeric gender is stored.
     */
    private void clickProgress() {
        if (!audioRankTagBoolean){
            binding.ivSwicherVoiceProgress.setImageResource(R.mipmap.icon_swicher_on);
        }else {
            binding.ivSwicherVoiceProgress.setImageResource(R.mipmap.icon_swicher_off);
        }
        audioRankTagBoolean=!audioRankTagBoolean;

        String nickName = binding.tvNicknameSettings.getText().toString();
        String sex = binding.tvSexSettings.getText().toString();
        Integer genger = getGenderIntFunction(sex);
        modifyPersonalInfoNewFun(KeyValueCache.getToken(), "", genger, notifyTagBoolean, audioRankTagBoolean);
    }

    /**
     * Same sequence as clickProgress for the new-message switch. The voice-progress flag is sent
     * unchanged, because each update carries both flags.
     */
    private void clickNewMessage() {
        if (!notifyTagBoolean){
            binding.ivSwicherNewMessages.setImageResource(R.mipmap.icon_swicher_on);
        }else {
            binding.ivSwicherNewMessages.setImageResource(R.mipmap.icon_swicher_off);
        }
        notifyTagBoolean=!notifyTagBoolean;

        String nickName = binding.tvNicknameSettings.getText().toString();
        String sex = binding.tvSexSettings.getText().toString();
        Integer genger = getGenderIntFunction(sex);
        modifyPersonalInfoNewFun(KeyValueCache.getToken(), "", genger, notifyTagBoolean, audioRankTagBoolean);
    }

    /**
     * Reuses the photo popup's two buttons for gender: btn_take_photo means female (2) and
     * btn_pick_photo means male (1). The label is set first so later edits read the new gender
     * from it.
     */
    private void clickSex() {
        //修改性别
        sPopWindow_sex = new SelectPicPopupWindow(this, getString(R.string.str_sex_girl), getString(R.string.str_sex_boy), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = binding.tvNicknameSettings.getText().toString();
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        //女
                        binding.tvSexSettings.setText(getString(R.string.str_sex_girl));
                        modifyPersonalInfoNewFun(KeyValueCache.getToken(), "", 2, notifyTagBoolean, audioRankTagBoolean);
                        break;
                    case R.id.btn_pick_photo:
                        //男
                        binding.tvSexSettings.setText(getString(R.string.str_sex_boy));
                        modifyPersonalInfoNewFun(KeyValueCache.getToken(), "", 1, notifyTagBoolean, audioRankTagBoolean);
                        break;
                }

                // Dismisses the popup after either choice or any other tap.
                if (sPopWindow_sex != null && sPopWindow_sex.isShowing()) {
                    sPopWindow_sex.dismiss();
                }
            }
        });
        sPopWindow_sex.showAtLocation(binding.llAvartarSettings, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 修改昵称
     */
    private void clickNickName() {
        // Builds the nickname popup from a custom layout. The field starts with the current
        // nickname, or with 请输入昵称 when the label is empty, and the cursor goes to the end.
        sPopWindow_nickname = new SelectPicPopupWindow(this, R.layout.layout_pop_settings_modify_nick);
        EditText et_input_nick = ((EditText) sPopWindow_nickname.getView(R.id.et_input_nick));
        String nicknameOld = binding.tvNicknameSettings.getText().toString();
        nicknameOld = TextUtils.isEmpty(nicknameOld) ? "请输入昵称" : nicknameOld;
        et_input_nick.setText(nicknameOld);
        et_input_nick.setSelection(nicknameOld.length());
        //光标颜色
        EditTextUtils.modifyEditCursorColor(et_input_nick);
        //限制输入个数等
        EditTextUtils.setEditInputNum(et_input_nick);
        TextView cancelView = (TextView) sPopWindow_nickname.getView(R.id.tv_cancel);
        // Declared final so the anonymous TextWatcher below can change its colour.
        final TextView tv_ok = (TextView) sPopWindow_nickname.getView(R.id.tv_ok);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ok:
                        String s = et_input_nick.getText().toString();
                        // Empty input is skipped without a request. Non-empty input is checked by
                        // FieldVerifyUtil, with a length limit from EditTextUtils, and a failure
                        // shows a toast and leaves the label as it was.
                        if (!TextUtils.isEmpty(s)) {

                            boolean chineseEnglishNumber = FieldVerifyUtil.isChineseEnglishNumber(s, EditTextUtils.getMaxInputNumEdit(s, null));
                            if (!chineseEnglishNumber) {
                                ToastUtil.showToastMsg(getString(R.string.str_nickname_is_chinese_english_num_only));
                            } else {
                                // The label is updated before the request, and gender comes from
                                // the gender label, so all other fields keep their shown values.
                                binding.tvNicknameSettings.setText(s);
                                String sex = binding.tvSexSettings.getText().toString();
                                Integer genger = getGenderIntFunction(sex);

                                modifyPersonalInfoNewFun(KeyValueCache.getToken(), s, genger, notifyTagBoolean, audioRankTagBoolean);
                            }

                        }
                        break;
                }
                // The popup closes after OK, after cancel and after a failed check, so a rejected
                // name has to be typed again.
                if (sPopWindow_nickname != null && sPopWindow_nickname.isShowing()) {
                    sPopWindow_nickname.dismiss();
                }
            }
        };
        et_input_nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The OK text turns highlight yellow while the field has text and black when it is
                // empty.
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_ok.setTextColor(getResources().getColor(R.color.color_FFCC23));
                } else {
                    tv_ok.setTextColor(getResources().getColor(android.R.color.black));
                }
            }
        });

        cancelView.setOnClickListener(onClickListener);
        tv_ok.setOnClickListener(onClickListener);
        sPopWindow_nickname.showAtLocation(binding.llAvartarSettings, Gravity.CENTER, 0, 0);

    }

    /**
     * 修改头像
     */
    private void clickAvartar() {
        // Both buttons request the same two permissions, storage read and camera, through
        // PermissionsUtils. A grant starts the camera or the picker; a denial shows a toast naming
        // both permissions.
        sPopWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = v.getId();
                String[] strings = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (id == R.id.btn_take_photo) {
                    PermissionsUtils.getPermissionsYN(SettingsActivity.this, strings,
                            new PermissionsUtils.PermissionsYesListener() {
                                @Override
                                public void onPermissionsYes(List<String> permissionsNmList) {
                                    launchCamera(SettingsActivity.this);
                                }
                            },
                            new PermissionsUtils.PermissionsNoListener() {
                                @Override
                                public void onPermissionsNo(List<String> permissionsNmList) {
                                    PermissionsUtils.showToastHasNotPermissons("相机权限、内存权限");
                                }
                            });
                } else if (id == R.id.btn_pick_photo) {
                    //去看照片

                    PermissionsUtils.getPermissionsYN(SettingsActivity.this, strings,
                            new PermissionsUtils.PermissionsYesListener() {
                                @Override
                                public void onPermissionsYes(List<String> permissionsNmList) {
                                    launchPictureChoose(SettingsActivity.this);
                                }
                            },
                            new PermissionsUtils.PermissionsNoListener() {
                                @Override
                                public void onPermissionsNo(List<String> permissionsNmList) {
                                    PermissionsUtils.showToastHasNotPermissons("相机权限、内存权限");
                                }
                            });
                }
                // The popup is dismissed right after the permission request; the listeners above
                // handle the answer later.
                if (sPopWindow != null && sPopWindow.isShowing()) {
                    sPopWindow.dismiss();
                }
            }
        });
        sPopWindow.showAtLocation(binding.llAvartarSettings, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reverses fillData's label mapping on trimmed text: 男 gives 1, 女 gives 2, and anything else,
     * including null, empty and 未知, gives 0. Example: " 女 " gives 2. The labels clickSex sets from
     * string resources must equal these literals to read back correctly.
     */
    private int getGenderIntFunction(String sex) {
        int genger = 0;
        if (!TextUtils.isEmpty(sex) && !TextUtils.isEmpty(sex.trim()) && "未知".equals(sex.trim())) {
            genger = 0;
        }
        if (!TextUtils.isEmpty(sex) && !TextUtils.isEmpty(sex.trim()) && "男".equals(sex.trim())) {
            genger = 1;
        }
        if (!TextUtils.isEmpty(sex) && !TextUtils.isEmpty(sex.trim()) && "女".equals(sex.trim())) {
            genger = 2;
        }
        return genger;
    }

    /**
     * Avatar source popup (camera or gallery).
     */
    private SelectPicPopupWindow sPopWindow;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any popup still showing so none outlives the activity window.
        if (sPopWindow != null && sPopWindow.isShowing()) {
            sPopWindow.dismiss();
        }
        if (sPopWindow_nickname != null && sPopWindow_nickname.isShowing()) {
            sPopWindow_nickname.dismiss();
        }
        if (sPopWindow_sex != null && sPopWindow_sex.isShowing()) {
            sPopWindow_sex.dismiss();
        }
        if (sPopWindow_logout != null && sPopWindow_logout.isShowing()) {
            sPopWindow_logout.dismiss();
        }
    }


    /**
     * Request codes for the avatar chain: camera or picker returns to crop, and crop returns to
     * upload.
     */
    public static final int CODE_REQUEST_LAUNCH_CAMERA = 1000;
    public static final int CODE_REQUEST_LAUNCH_CHOOSE_PICTURE = 1001;
    public static final int CODE_RESULT_REQUEST = 1002;

    /**
     * Target size in pixels for cropping and compression; 500 by 500 gives a square avatar.
     */
    private int mChoosePhotoReqWidth = 500;

    private int mChoosePhotoReqHeight = 500;

    protected boolean mIsChoosePhotoCompression = true;

    /**
     * PermissionsDispatcher annotation marking this method as needing the camera permission; it
     * only calls launchCamera.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        launchCamera(this);
    }

    @Override
    protected void onActivityResult(int requestcode, int resultCode, Intent data) {

        LogUtils.logMe("onActivityResult :" + requestcode + " ,resultCode :" + resultCode);
        // Only RESULT_OK results go on, so a cancel at any step ends the chain quietly. The camera
        // result ignores data because the photo was written to a preset path. Picker failures are
        // caught and logged. The crop result is read from the fixed crop output path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestcode) {
                case CODE_REQUEST_LAUNCH_CAMERA:
                    LogUtils.logMe("66536  data:" + (data != null ? data.toString() : ""));
                    onCameraResult(this, data);
                    break;
                case CODE_REQUEST_LAUNCH_CHOOSE_PICTURE:
                    LogUtils.logMe("66537  data:" + (data != null ? data.toString() : ""));
                    try {
                        onPictureChooseResult(this, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logMe("requestcode_launchchoosepicture :" + e.getMessage());
                    }
                    break;
                case CODE_RESULT_REQUEST:
                    onPictureChoosed(new File(FileHelp.getPictureCuttedAfterSavePath(this)).getAbsolutePath()
                            , "");
                    break;
                default:
                    break;
            }
        }
        // super runs after local handling so the base class still receives every result.
        super.onActivityResult(requestcode, resultCode, data);
    }

    /**
     * Sends the full set of editable fields every time; callers pass the token as accountKey.
     * Success only shows a toast, because the callers have already updated the labels and icons.
     */
    public void modifyPersonalInfoNewFun(String accountKey, String nickName,
                                         Integer gender, Boolean notifyTag, Boolean audioRankTag) {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getPersonalCenterRepository()
                .modifyPersonalInfoNew(accountKey, nickName, gender, notifyTag, audioRankTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ModifyInfoBean>() {
                    @Override
                    public void onNext(ModifyInfoBean modifyInfoBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" modifyPersonalInfoFun 数据:" + (modifyInfoBean != null ? modifyInfoBean.toString() : ""));
                        ToastUtil.showToastMsg(getString(R.string.str_update_success));
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(throwable.getMessage());
                    }
                });
    }

    /**
     * 修改头像
     *
     * @param accountKey
     * @param file
     */
    public void editAvatarFun(String accountKey, File file) {
        DialogUtils.showLoadingDialog_loading(this);
        //上传文件
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // Wraps the file as an image/jpg body under the form part name "file", keeping the local
        // file name.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);

        builder.addFormDataPart("file", file.getName(), body);
        // FORM gives a multipart/form-data request.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        AppRepository.getPersonalCenterRepository()
                .editAvatar(accountKey, multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<EditAvatarBean>() {
                    @Override
                    public void onNext(EditAvatarBean editAvatarBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("editAvatar   数据:" + (editAvatarBean != null ? editAvatarBean.toString() : ""));

                        // Shows the avatar URL the server returns; a null response skips the
                        // reload but still shows the success toast.
                        if (editAvatarBean != null) {
                            String avatar = editAvatarBean.getAvatar();
                            GlideUtils.loadCircleImgPhoto(SettingsActivity.this, avatar
                                    , binding.ivAvatarSettings);
                        }
                        ToastUtil.showToastMsg(getString(R.string.str_update_success));
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(throwable.getMessage());
                        LogUtils.logMe("editAvatar  onError 数据:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 图片选取
     *
     * @param filePath        文件路径
     * @param feedbackContent
     */
    protected void onPictureChoosed(String filePath, String feedbackContent) {
        LogUtils.logMe("filePath :" + filePath);
        // Compresses the file in place to the 500x500 target, reusing the same path as source and
        // destination, then uploads it with the token. An empty path shows a failure toast and
        // sends nothing.
        if (!TextUtils.isEmpty(filePath)) {
            File afterFileCompress = new File(filePath);
            FileHelp.compressBitmapFile(afterFileCompress.getAbsolutePath(), afterFileCompress.getAbsolutePath()
                    , mChoosePhotoReqWidth, mChoosePhotoReqHeight);
            File afterFile = new File(afterFileCompress.getAbsolutePath());
            //调用网络请求
            editAvatarFun(KeyValueCache.getToken(), afterFile);
        } else {
            Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动拍照
     */
    protected void launchCamera(Context context) {
        try {
            //创建Intent，调用系统相机
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // From API 24 the camera gets a content URI from FileProvider, with authority package
            // name plus ".file.provider", which must match the provider in the manifest. The read
            // and write grant flags let the camera app write to that URI. Older versions get a
            // plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Uri uri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".file.provider", new File(FileHelp.getCameraSaveFilePath(context)));
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileHelp.getCameraSaveFilePath(context))));
            }

            // Makes sure the camera file's directory exists before the camera app writes into it.
            FileHelp.checkOrCreateDirectory(FileHelp.getCameraSaveFilePath(context));
            startActivityForResult(intentFromCapture, CODE_REQUEST_LAUNCH_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logMe("launchCamera  error: " + e.getMessage());
        }
    }

    /**
     * 启动图库或根据需要打开文件管理选择图片等
     */
    protected void launchPictureChoose(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Deletes any earlier picked file at the fixed path. onPictureChooseResult uses an
            // existing file there as is, so a leftover file would replace the new pick.
            FileHelp.checkOrCreateDirectory(FileHelp.getPictureChooseFilePath(context));
            FileHelp.deleteFile(FileHelp.getPictureChooseFilePath(context));
            startActivityForResult(intent, CODE_REQUEST_LAUNCH_CHOOSE_PICTURE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logMe("launchPictureChoose  error: " + e.getMessage());
        }
    }

    /**
     * 相机拍照回调
     *
     * @param context
     * @param data
     */
    public void onCameraResult(Context context, Intent data) {
        // The crop source is the fixed path that launchCamera gave the camera as output.
        String cameraFilePath = FileHelp.getCameraSaveFilePath(context);
        cropRawPhoto(context, new File(cameraFilePath), mChoosePhotoReqWidth, mChoosePhotoReqHeight);
    }

    /**
     * 图库选择回调
     *
     * @param context
     * @param data
     */
    public void onPictureChooseResult(Context context, Intent data) {
        // Turns the picker result into a local file path. An existing file at the fixed path is
        // used directly. A content URI uses the media DATA column, or if that is null decodes the
        // bitmap, saves it at quality 90 and compresses it. A file URI is copied to the fixed
        // path. Any other result uses a Bitmap from the "data" extra.
        String filePath = "";
        if (data != null) {
            // 保存路径:
            String pictureChooseFilePath = FileHelp.getPictureChooseFilePath(this);

            File afterFile = new File(pictureChooseFilePath);
            if (!afterFile.exists()) {
                Uri uri = data.getData();// 选取的图片
                if ((uri != null) && (("" + uri).startsWith("content"))) {
                    Cursor cursor = this.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA,
                            MediaStore.Images.Media.DATA}, null, null, null);

                    if (cursor != null) {
                        try {
                        if (cursor.moveToFirst()) {
                            String displayName = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                            // getColumnIndexOrThrow throws when the provider lacks this column;
                            // the exception reaches the catch in onActivityResult, so cropping
                            // does not start.
                            String filePath_tmp = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                            if (filePath_tmp == null) {
                                filePath_tmp = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            }
                            if (filePath_tmp != null) {
                                filePath = filePath_tmp;
                            } else {
                                try {
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                                    FileHelp.saveBitmapToFile(pictureChooseFilePath, bitmap, 90);
                                    FileHelp.compressBitmapFile(pictureChooseFilePath, pictureChooseFilePath, mChoosePhotoReqWidth, mChoosePhotoReqHeight);
                                    filePath = pictureChooseFilePath;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showToastMsg("从相册获取图片失败   error:" + e.getMessage());
                                }
                            }
                        }
                        } finally {
                            // The finally block closes the cursor whether the reads succeed or
                            // throw.
                            cursor.close();
                        }
                    }
                } else if ((uri != null) && (uri.toString().startsWith("file"))) {
                    File file = new File(uri.getPath());
                    if (file.exists()) {
                        FileHelp.copyFile(pictureChooseFilePath, file.getPath());
                        filePath = pictureChooseFilePath;
                    }
                } else {
                    Object bitmap = data.getParcelableExtra("data");
                    if ((bitmap != null) && (bitmap instanceof Bitmap)) {
                        FileHelp.saveBitmapToFile(pictureChooseFilePath, (Bitmap) bitmap);
                        filePath = pictureChooseFilePath;
                    }
                }
            } else {
                filePath = pictureChooseFilePath;
            }
        }
        // If no branch set a path, filePath is still "" and the crop starts with an empty-path
        // file.
        cropRawPhoto(context, new File(filePath), mChoosePhotoReqWidth, mChoosePhotoReqHeight);
    }

    /**
     * 裁剪
     *
     * @param context
     * @param fileUri    待裁剪的图片文件
     * @param outputX    裁剪后输出图片的宽
     * @param outputY    裁剪后输出图片的高
     */
    public void cropRawPhoto(Context context, File fileUri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        //设置需要裁剪图片的路径类型uri
        FileProvider7.setIntentDataAndType(context, intent, "image/*", fileUri, true);
        //可以剪裁
        intent.putExtra("crop", "true");
        //裁剪宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪后生成图片的宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        //指定输出文件（裁剪后的图片存储的地址）
        intent.putExtra("output", Uri.fromFile(new File(FileHelp.getPictureCuttedAfterSavePath(this))));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //不返回图片数据
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);

        this.startActivityForResult(intent, CODE_RESULT_REQUEST);
    }
}
