/*
 * Holds an account's invitation-code state and decides from it whether the user still has to bind
 * one. needBindInvitationCode reads the intercept flag, the student flag and the code id together,
 * so all three should be filled before it is called. With the defaults (false, 0, null) it returns
 * false.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

/**
 * 获取二级码包装类，判断是否绑定二级码用变量
 */
public class InvitationCodeBean {



    private Integer inviteCodeId;
    private boolean isIntercept;
    private int studentFlg;             //是否 是学生 1：学生，0:不是学生


    public int getStudentFlg() {
        return studentFlg;
    }

    public void setStudentFlg(int studentFlg) {
        this.studentFlg = studentFlg;
    }

    public Integer getInviteCodeId() {
        return inviteCodeId;
    }

    public void setInviteCodeId(Integer inviteCodeId) {
        this.inviteCodeId = inviteCodeId;
    }

    public boolean isIntercept() {
        return isIntercept;
    }

    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    /**
     * 是否需要绑定二级码
     * true：需要
     */
    public boolean needBindInvitationCode(){
        // True only when intercepting is on, studentFlg is 0 and no code is bound. For example
        // (true, 0, null) and (true, 0, 0) give true, while (true, 1, null) gives false. The null
        // test comes first so that unboxing in inviteCodeId == 0 cannot throw.
        return isIntercept
                && (studentFlg==0)
                && (inviteCodeId==null || inviteCodeId == 0);
    }
}
