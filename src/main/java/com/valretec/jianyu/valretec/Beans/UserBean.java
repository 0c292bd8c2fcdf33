/*
 * Holds a logged-in user: uid and token at top level and a nested MemberInfoBean with profile
 * fields plus easemob_account and easemob_password. Everything is plain storage; getMember_info
 * returns the same nested object that was set, so edits through it change this UserBean too. Unset
 * strings read as null.
 */
package com.valretec.jianyu.valretec.Beans;

//登录用户
public class UserBean {

    private String uid;
    /**
     * token is stored as given; nothing here checks it or tracks when it stops being valid.
     */
    private String token;
    private MemberInfoBean member_info;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfoBean member_info) {
        this.member_info = member_info;
    }

    public static class MemberInfoBean {

        private String headimg;
        private String nickname;
        /**
         * sex and zl_sex_label are set separately; nothing derives one from the other or keeps
         * them matched.
         */
        private String sex;
        private String zl_sex_label;
        /**
         * province, city and district are separate strings and address is a fourth; no combined
         * address is built here.
         */
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * easemob_account and easemob_password are plain Strings like every other field; this
         * class adds no handling of its own.
         */
        private String easemob_account;
        private String easemob_password;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getZl_sex_label() {
            return zl_sex_label;
        }

        public void setZl_sex_label(String zl_sex_label) {
            this.zl_sex_label = zl_sex_label;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEasemob_account() {
            return easemob_account;
        }

        public void setEasemob_account(String easemob_account) {
            this.easemob_account = easemob_account;
        }

        public String getEasemob_password() {
            return easemob_password;
        }

        public void setEasemob_password(String easemob_password) {
            this.easemob_password = easemob_password;
        }
    }
}
