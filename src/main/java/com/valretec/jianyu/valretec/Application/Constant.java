/*
 * Groups fixed values used across the app into nested static classes. SystemContext holds storage
 * keys, local folder paths, flags and the server root; Key holds small integer codes;
 * HttpParameter holds ordered lists of request parameter names; and HttpInterface holds endpoint
 * paths and addresses. Many HttpParameter fields mirror an HttpInterface name with a _parameter
 * suffix, such as login_parameter and login, or banner_parameter and banner. Nothing here is
 * computed. App reads ROOT_URL_VALUE, UserBean and UserIndexBean from SystemContext.
 */
package com.valretec.jianyu.valretec.Application;

/**
 * 常量
 */

public class Constant {


    /**
     * Mixes compile-time constants with two non-final statics, isDebugShowToast and WXID. Final
     * String and boolean fields initialized with literals are inlined into callers by the
     * compiler, so changing one needs every user recompiled. The two non-final fields can be
     * reassigned while the app runs, and readers see the current value.
     */
    public static   class SystemContext{
        /**
         * These states are Strings rather than ints, so comparisons against them should use equals
         * rather than ==.
         */
        public static final String ReStartState ="2";
        public static final String SuccessState ="1";
        /**
         * A charset name given as a String, in the form taken by APIs such as URLEncoder.encode or
         * new String(bytes, charsetName).
         */
        public static final String encodeStyle="UTF-8";//编码格式
        public static final boolean isChooseService=false;
        /**
         * LogoPath, SHPath and DiaryPath are relative folder paths ending in a slash, so a file
         * name can be appended directly: LogoPath + "a.jpg" gives "lxj/photo/a.jpg". They hold no
         * storage root, so the caller has to supply one.
         */
        public static final String  LogoPath="lxj/photo/";//存放log
        public static final String  SHPath="lxj/sh/";//存放广告,升级,等
        public static final String  DiaryPath="lxj/diary/";//存放日记
        /**
         * Has no trailing slash. App.displayImageHttpOrFile appends a relative image path straight
         * after it, so that path has to begin with "/": "/img/a.jpg" yields the root followed by
         * "/img/a.jpg", while "img/a.jpg" would be joined to the host with no separator.
         */
        public static final String ROOT_URL_VALUE="https://service.example";
        /**
         * Final and true, so it cannot be switched at runtime; changing it means editing this line
         * and recompiling.
         */
        public static final boolean isDebugLog=true;           //是否开启Debug信息
        public static final String indexBanner="index_banner";
        public static final String dairy_banner="dairy_banner";
        /**
         * Non-final, so any code can change it while the app runs; it is not persisted and starts
         * as false in each new process.
         */
        public static boolean isDebugShowToast=false;  //是否显示模拟数据

        /**
         * Non-final like isDebugShowToast, so its value can be replaced at runtime.
         */
        public static String WXID="YOUR_WECHAT_APP_ID";//微信ID(APP)
        public static final String SignIn = "sign_in";
        /**
         * Preference key under which App stores the current UserBean as a fastjson string;
         * UserIndexBean below plays the same role for UserIndexBean. Renaming either value leaves
         * data already saved on a device under the old key, where the getters no longer find it.
         */
        public static final String UserBean = "user_bean";
        public static final String UserIndexBean = "user_index_bean";

        /**是否显示了引导页,如果不同 就显示*/
        public static final String Guide="2.0.0";
        /** 4.2 4.3手机上读写卡的问题的读取地址 **/
        public static final String SD_CARD_PATH = "/lxj/";

    }


    /**
     * Codes are small ints that repeat across unrelated meanings: notLogin and Works are both 2,
     * and Dairy and Follow are both 1. A value therefore only has meaning together with the field
     * it is compared to.
     */
    public static class Key {
        public static final int notLogin=2;
        public static final int Product=4;  // 品牌列表
        public static final int Works=2; // 作品列表
        public static final int Dairy=1; // 日记列表
        public static final int Raiders=3; // 攻略列表
        public static final int UnFollow=0;//取消关注
        public static final int Follow=1;//关注
    }
    /**
     * Each array lists request parameter names in a fixed order. final fixes only the array
     * reference, so elements stay assignable, and every reader shares the same array instance.
     */
    public static class HttpParameter{
        //验证码获取
        public static final String[] get_code_parameter={"mobile"};
         //优惠线
        public static final String[] product_list_parameter={"p"};
        public static final String[] get_login_code_parameter={"mobile"};
        /**
         * An empty array, like several below, means the request has no named parameters; a length
         * of 0 is a valid value here.
         */
        public static final String[] get_attribute_parameter={};
        public static final String[] banner_parameter={"tnid"};
        /**
         * p recurs in the paged lists: works, raiders, designers, products, selection products,
         * my_love and the diary lists. It is usually last, but not in
         * selection_product_list_parameter, where it sits between by and brand.
         */
        public static final String[] works_list_parameter={"style","household","area","p"};
        /**
         * tnid is the most repeated key and is the only entry in lists that target a single item,
         * such as works_show, designer, like and banner.
         */
        public static final String[] works_show_parameter={"tnid"};
        public static final String[] designer_parameter={"tnid"};
        /**
         * loan_apply_parameter and design_apply_parameter both follow their contact fields with
         * check_code, and get_code and send_load_code each take only mobile.
         */
        public static final String[] loan_apply_parameter={"name","mobile","area","check_code"};
        public static final String[] send_load_code_parameter={"mobile"};
        public static final String[] raiders_attribute_parameter={"catid","p"};
        public static final String[] works_view_count_parameter={"tnid"};
        public static final String[] design_apply_parameter={"name","mobile","check_code"};
        public static final String[] offer_parameter={"mobile","acreage","room","hall","kitchen","toilet","balcony"};
        public static final String[] feedback_parameter={"content","mobile"};
        public static final String[] like_parameter={"tnid"};
        //注册登陆
        public static final String[] login_parameter = {"mobile", "check_code", "province","city", "district"};

        //首页精选
        public static final String[] index_selection_parameter = {};
        public static final String[] selection_product_list_parameter={"catid","by","p","brand"};
        public static final String[] all_selection_parameter = {};
        public static final String[] designer_select_parameter = {""};
        public static final String[] designer_list_parameter={"style","experience","city","p"};
        public static final String[] product_detailed_parameter={"tnid"};


        //签到
        public static final String[] sign_in_parameter = {};
        //用户基本信息
        public static final String[] user_index_parameter = {};
        //用户更换头像
        public static final String[] change_headimg_parameter = {"headimg"};
        //用户更换昵称
        public static final String[] change_name_parameter = {"nickname"};
        //用户更换性别
        public static final String[] change_sex_parameter = {"sex"};
        //用户更换地区
        public static final String[] change_area_parameter = {"province", "city", "district"};
        //用户更换地址
        public static final String[] change_address_parameter = {"address"};
        //案例品赞列表
        public static final String[] my_love_parameter = {"type", "p"};
        //订单进度
        public static final String[] order_progress_parameter = {"tnid"};
        //客户对自己品赞
        public static final String[] agrees_thing_parameter = {"tnid","type"};
        //客户删除自己的赞
        public static final String[] delete_thing_parameter = {"tnid","type"};
        //设计师日志列表
        public static final String[] diary_index_parameter = {"p"};
        //设计师自己的基本信息
        public static final String[] designer_index_parameter = {""};

        //客户关注设计师
        public static final String[] follow_designer_parameter = {"tnid"};
        //客户取消关注设计师
        public static final String[] un_follow_designer_parameter = {"tnid"};
        //客户对设计师的赞
        public static final String[] designer_love_parameter = {"p"};
        //订单详情
        public static final String[] order_detailed_parameter={"tnid","type"};
       //删除订单
        public static final String[] delete_order_parameter={"tnid"};
        //日志详情
        public static final String[] diary_detailed_parameter={"tnid"};
        //客户服务请求
        public static final String[] require_service_parameter={"order_id","content"};
        //添加日记列表
        public static final String[] diary_attribute_parameter={""};
        //我的日记列表
        public static final String[] my_diary_list_parameter={"p"};
        //日记进度
        public static final String[] diary_progress_parameter={};
        //添加日记
        public static final String[] add_diary_parameter={"title","area","household","style"};
        /**
         * The add and edit diary-detail arrays below share title, content, progress and date; edit
         * starts with tnid and adds old_album, while add starts with diary_id. Those two drop the
         * _parameter suffix and share their names with String fields in HttpInterface, so the same
         * identifier means an array here and an endpoint there.
         */
        public static final String[] my_diary_detail_parameter={"tnid"};
        //添加单条日记详情
        public  static final String[] add_diary_detail={"diary_id","title", "content", "progress","date"};
        //编辑单条日记详情
        public  static final String[] edit_diary_detail={"tnid","title", "content", "progress","date","old_album"};
        //删除单条日记详情
        public  static final String[] del_diary_detail_parameter={"tnid"};
        //日记添加日记浏览
        public  static final String[] diary_view_parameter={"tnid"};
        //我的贷款列表
        public  static final String[] my_load_parameter={"mobile"};
    }
    /**
     * Most entries are relative paths starting with "/do?" and carry no host, so callers must
     * prefix a base address. get_code, get_attribute, works_list, works_show and loan_apply are
     * already complete addresses with a scheme. raiders_detailed ends in "tnid=", so the item id
     * is appended directly. Entries differ in their m and a query values, and diary_index carries
     * no a value at all.
     */
    public static class HttpInterface{

        /**
         * Pairs with order_detailed_parameter (tnid, type), while user_index and sign_in below
         * pair with empty parameter lists.
         */
        public static final String order_detailed="/do?g=api&m=hdorder&a=order-detail";
        public static final String user_index="/do?g=api&m=member&a=index";
        public static final String sign_in="/do?g=api&m=member&a=sign-in";
       // 验证码获取
        public static final String get_code="http://service.example/do?g=api&m=sms&a=hd-application";
       // 获取属性（精选页面）
        public static final String get_attribute="http://service.example/do?g=api&m=hd&a=get_attribute";
        // 获取品牌
        public static final String product_list="/do?g=api&m=product&a=brand-product";
       //  设计师案例
        public static final String works_list="http://service.example/do?g=api&m=designer&a=works-list";
       //  作品案例详情
        public static final String works_show="http://service.example/do?g=api&m=designer&a=works-show";
       //  热门设计师
        public static final String designer="/do?g=api&m=designer&a=designer-show";
       //  在线申请贷款
       public static final String loan_apply="https://service.example/do?g=api&m=hd&a=loan-apply";
       //  发送贷款验证码
       public static final String send_load_code="/do?g=api&m=sms&a=loan_apply";
       //  攻略文章列表
       public static final String raiders="/do?g=api&m=hd&a=article-list";
       //  攻略详情地址
       public static final String raiders_detailed="/do?g=api&m=hd&a=article_display&tnid=";
       //  作品浏览数量
       public static final String works_view_count="/do?g=api&m=hd&a=works-view-count";
       // 登录或注册验证码
       public static final String login_code="/do?g=api&m=sms&a=login";
       // 精装/简装设计报价申请
       public static final String offer="/do?g=api&m=hdorder&a=application";
       //  意见反馈
       public static final String feedback="/do?g=api&m=member&a=feedback";
       //  app更新
       public static final String app_update="/do?g=api&m=index&a=android-update";
       // 首页精选
       public static final String index_selection = "/do?g=api&m=product&a=index";
       // 全部精选
       public static final String all_selection = "/do?g=api&m=product&a=all";
       // 精选产品列表
       public static final String selection_product_list = "/do?g=api&m=product&a=product-list";
       // 设计师筛选条件
       public static final String designer_select = "/do?g=api&m=designer&a=designer-condition";
       // 设计师主页
       public static final String designer_index = "/do?g=api&m=designer&a=index";
       // 设计师列表信息
       public static final String designer_list="/do?g=api&m=designer&a=designer-list";
       // 品赞
       public static final String like="/do?g=api&m=hd&a=works-agrees-count";
       // 我的品赞列表
       public static final String my_love="/do?g=api&m=member&a=mylove";
       // 登录
       public static final String login="/do?g=api&m=member&a=login";
       // 个人信息更改，头像
       public static final String change_headimg="/do?g=api&m=member&a=edit-headimg";
       // 个人信息更改，昵称
       public static final String change_name="/do?g=api&m=member&a=edit-nickname";
       // 个人信息更改，性别
       public static final String change_sex="/do?g=api&m=member&a=edit-sex";
       // 个人信息更改，地区
       public static final String change_Area="/do?g=api&m=member&a=edit-area";
       // 个人信息更改，地址
       public static final String change_address="/do?g=api&m=member&a=edit-address";
       // 成为品赞
       public static final String agrees_thing="/do?g=api&m=member&a=set-love";
       // 取消品赞
       public static final String delete_thing="/do?g=api&m=member&a=delete-love";
       // 客户关注某一个设计师
       public static final String follow_designer="/do?g=api&m=member&a=subscribe-designer";
       // 客户取消关注某一个设计师
       public static final String un_follow_designer="/do?g=api&m=member&a=un-subscribe-designer";
       // 关注客户的列表
       public static final String designer_love="/do?g=api&m=member&a=designer_love";
       // 订单落地页
       public static final String order_list_index="/do?g=api&m=hdorder&a=order-list";
       // 订单进度
       public static final String order_progress="/do?g=api&m=hdorder&a=progress";
       // 删除订单
       public static final String delete_order="/do?g=api&m=hdorder&a=cansel_application";
       // 日记首页
       public static final String diary_index="/do?g=api&m=hddiary";
       // 日记详情
       public static final String diary_detailed="/do?g=api&m=hddiary&a=diary_detail";
       // 客户服务请求
       public static final String require_service="/do?g=api&m=member&a=require-service";
       // 添加日记首页
       public static final String diary_attribute="/do?g=api&m=member&a=get-attribute";
       // 我的日记列表
       public static final String my_diary_list="/do?g=api&m=member&a=my_diary";
       // 获取日记进度
       public static final String diary_progress="/do?g=api&m=member&a=get-progress";
       // 添加日记
       public static final String add_diary="/do?g=api&m=member&a=add-diary";
       // 添加日记具体的一天
       public static final String add_diary_detail="/do?g=api&m=member&a=add-diary-detail";
      // 我的日记详细
       public static final String my_diary_detail="/do?g=api&m=member&a=my-diary-detail";
        //  编辑日记列表
       public static final String edit_diary_detail="/do?g=api&m=member&a=edit-diary-detail";
       // 删除日记详细
       public static final String del_diary_detail="/do?g=api&m=member&a=del-diary-detail";
       // 日记浏览数量
       public static final String diary_view="/do?g=api&m=hd&a=diary-view-count";
       //我的贷款列表
       public static final String my_load="/do?g=api&m=member&a=my-loan";
       /**
        * Relative like most entries, so it needs the base prefix; it pairs with banner_parameter,
        * whose only key is tnid.
        */
       public static final String banner="/do?g=api&m=ad&a=index";
    }

}
