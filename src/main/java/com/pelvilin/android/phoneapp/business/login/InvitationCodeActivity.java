/*
 * Lets the user enter an invitation code, binds it to the account through the personal-center
 * repository, and then opens either the questionnaire or the main screen. Two intent extras
 * control it: isFirstLogin chooses where to go after a successful bind, and fromLogin chooses what
 * the back key and the toolbar arrow do. The confirm button's text color follows whether the field
 * is empty, and an empty code is rejected before any request is sent. The bind request runs on an
 * IO thread and its result is handled on the main thread, with a loading dialog shown while it
 * runs.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.InvitationCodeDialog;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityInvitationCodeBinding;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class InvitationCodeActivity extends BaseActivity implements Presenter {

    ActivityInvitationCodeBinding mBinding;
    private boolean fromLogin;   // 是否是从登录窗口进入邀请码页面,决定返回键的处理.
    /**
     * Comes from the "isFirstLogin" extra and defaults to false; when true, a successful bind
     * opens QuestionnaireActivity instead of MainActivity.
     */
    private boolean isFirstLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatus();
        super.onCreate(savedInstanceState);
        // Both extras are read after super.onCreate returns, so any code that runs inside
        // super.onCreate still sees both flags as false. A missing fromLogin extra counts as true,
        // which gives the default back behavior.
        fromLogin = getIntent().getBooleanExtra("fromLogin",true);
        isFirstLogin = getIntent().getBooleanExtra("isFirstLogin",false);
    }

    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this , R.layout.activity_invitation_code);
        mBinding.setListener(this);
    }

    @Override
    protected void initView() {

        initToolbar();

        mBinding.etInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                    // Only the color changes and the button stays clickable. Deleting the last
                    // character turns it gray again, so onClick must still reject an empty code
                    // itself.
                    mBinding.btnSure.setTextColor(TextUtils.isEmpty(mBinding.etInvitationCode.getText().toString()) ?
                            Color.GRAY : ContextCompat.getColor(InvitationCodeActivity.this,R.color.color_333333));
            }
        });


    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_sure) {

            final String invitationCode = mBinding.etInvitationCode.getText().toString();
            // An empty code shows a tip and returns before the loading dialog opens, so no request
            // is sent.
            if (TextUtils.isEmpty(invitationCode)) {
                // 请输入邀请码.
                ToastUtil.showTip(this, "邀请码不能为空");
                return;
            }
            DialogUtils.showLoadingDialog_loading(this);

            AppRepository.getPersonalCenterRepository()
                    .bindInviteCode(invitationCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetRespObserver<Object>() {

                                   @Override
                                   public void onNext(Object o) {
                                       if (isFirstLogin) {
                                           // 进入问卷页面
                                           Intent intent = new Intent(InvitationCodeActivity.this, QuestionnaireActivity.class);
                                           startActivity(intent);
                                        }
                                        else {
                                           // 跳转到主页面
                                           startActivity(new Intent(InvitationCodeActivity.this, MainActivity.class));

                                        }
                                   }

                                   @Override
                                   public void onError(@NotNull Throwable throwable) {
                                       super.onError(throwable);
                                       DialogUtils.closeLoadingDialog();
                                       ToastUtil.showToastMsg(throwable.getMessage());
                                   }
                               }
                    );
        }

        if (view.getId() == R.id.tv_code_get_way) {
            // Shows a dialog about how to obtain a code under a fixed tag in the support fragment
            // manager.
            InvitationCodeDialog.newInstance()
                    .show(getSupportFragmentManager(),"InvitationCodeDialog");
        }

    }

    private void initToolbar() {

        mBinding.toolbarInvitationCode.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(mBinding.toolbarInvitationCode);
        // 去掉标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mBinding.toolbarInvitationCode.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow goes through onBackPressed, so it follows the same fromLogin
                // rule as the hardware back key.
                InvitationCodeActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When fromLogin is true, this uses the normal back behavior and returns to whatever is
        // beneath it in the stack. Otherwise it starts LoginActivity itself and finishes this
        // screen, so back always lands on a login screen.
        if (fromLogin) {
            super.onBackPressed();
        }
        else {
            // 如果不是从登录进入的,那么返回键 回到登录界面
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        }
    }


}
