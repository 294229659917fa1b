/*
 * Gathers the program's shared constants into one interface that holds no state and declares no
 * methods, so nothing here needs calling in any order. Most members are short identifier strings,
 * dotted like "loan.ID" or underscored like "car_bid". The rest are five int codes, file and
 * script names, fully qualified class names, a JavaScript expression and two Chinese network
 * messages. There are also regular expressions that check phone numbers, names, ID card numbers,
 * accounts, passwords, email text and six-digit codes. Code reaches a value through the interface
 * name, or by implementing the interface, which brings every name into scope.
 */
package cn.garnetro.library.mvvmbase.config;

/**
 * Every field here is implicitly public, static and final, and each initializer is a compile-time
 * constant, so javac copies the literal into each class that reads it. After a value changes,
 * every class using it must be recompiled, or it keeps the old literal. Where a string serves as a
 * key shared by a writer and a reader, only its value matters. A field can be renamed freely, but
 * editing the text changes the key both sides see.
 */
public interface Constants {
    String position = "position";

    /**
     * This is a String, not a number, so comparisons need equals and arithmetic needs
     * Integer.parseInt first. numberTwenty further down follows the same rule.
     */
    String numberZero = "0";
    String zhengxinCodeFlag = "zhengxin_code_flag";
    String zhengxinCodeJump = "zhengxin_code_jump";
    String zhengxinLoginName = "zhengxin.LOGINNAME";
    String zhengxinPassword = "zhengxin.PASSWORD";
    String zhengxinUserId = "zhengxin.USERID";
    String zhengxinContentStr = "zhengxin_content_str";
    String helpLoanPrivateCar = "helploan.SICHE";
    String helpLoanIsVip = "helploan.ISVIP";
    String helpLoanInsurance = "helploan.BAOXIAN";
    String helpLoanProperty = "helploan.FANGCHAN";
    String helpLoanCreditCard = "helploan.CREDITCARD";
    String helpLoanMortgage = "helploan.DIYA";
    String helpLoanOccupation = "helploan.ZHIYE";
    String helpLoanNumber = "helploan.NUMBER";
    String helpLoanCity = "helploan.CITY";
    String helpLoanAge = "helploan.AGE";
    String helpLoanType = "helploan.LEIXING";
    String helpLoanQuery = "helploan.Q";
    String helpLoanTips = "helploan.TS";
    String carLicensePlate = "car.che_pai";
    String carMortgageAmount = "car.DIYAJIA";
    String carValuationType = "car.GUZHI_TYPE";
    String carImageUrl = "car.IMAGE_URL";
    String carModel = "car.MODEL";
    String carName = "car_name";
    String carMileage = "car.LICHENG";
    String carBrand = "car.PINPAI";
    String carYear = "car.NIANFEN";
    String zidingShoucang = "ziding_shoucang";
    String zidingShoucangList = "ziding_shoucang_list";
    String zidingShoucangId = "ziding_shoucang_id";
    String zidingLike = "ziding_like";
    String carBid = "car_bid";
    String zidingLikeList = "ziding_like_list";
    String zidingIsLike = "ziding_is_like";
    String carWeiZhangDaiJiaoEntity = "car_wei_zhang_dai_jiao_entity";
    String CarDataEntry = "CarDataEntry";
    String carWeiZhangItemEntity = "car_wei_zhang_item_entity";
    String carMainInfoEntity = "car_zhu_xin_xi_entity";
    String carDetailItemEntity = "car_detail_item_entity";
    String carDetails = "car_details";
    String carSource = "car_soure";
    String recyclerviewBean = "recyclerview.Bean";
    String homeviewpagerUrl = "homeviewpager.URL";
    String viewTitle = "view.Title";
    String LocationResult = "Location.RESULT";
    String intPosition = "int.Position";
    String stringValue = "string.Value";
    String CurrentLoanScreen = "CurrentLoanScreen";
    String proceedingItemId = "proceeding_item_id";
    String proceedingItemBean = "proceeding_item_bean";
    String proceedingItemCode = "proceeding_item_code";
    String loanId = "loan.ID";
    String loanTitle = "loan.TITLE";
    String loanUrl = "loan.URL";
    String CreditCardTitle = "creditcard.TITLE";
    String CreditCardUrl = "creditcard.URL";
    String baiduLine = "baidu.Line";
    String BaiduLocalOrigin = "baidu.local_origin";
    String BaiduLocalDistance = "baidu.local_distance";
    String baiduLocalPoi = "baidu.local.poi";
    String baiduLocalTitle = "baidu.local.title";
    String materialImageUrl = "material.IMAGEURL";
    /**
     * The value is a bare file name with its .txt extension and no directory, like iloanUserFile
     * and ssdidsFile. The directory it resolves against therefore comes from whatever code opens
     * it.
     */
    String xzjs_tips_file = "xzjstips.txt";
    String gongjuUserItemId = "gongju.GOngJU_USER_ITEM_ID";
    String gongjuNeedCity = "gongju.NEED_CITY";
    String gongjuShareTitle = "gongju.share.title";
    String gongjuShareContent = "gongju.share.content";
    String gongjuHasJs = "gongju.has_js";
    String gongjuNeedJs = "gongju.need_js";
    String luntanNickname = "luntan.NICHENG";
    String gongjuTitle = "gongju.TITLE";
    String gongjuReadTitle = "gongju.read.TITLE";
    String gongjuUrl = "gongju.URL";
    String gongjuCityInfo = "gongju.CITYINFO_GONGJU";
    String recycleViewBeanTitle = "Category_Name";
    String recycleViewBeanPosition = "Category_Id";
    String albumstitle = "Album_TITLE";
    String albumsid = "Album_Id";
    String ALTEAM_FALG = "alteam_falg";
    String recordIdList = "record_id_list";
    String recordIdStringBuilder = "record_id_string_builder";

    String gongjuIsShare = "gongju.isshare";
    String gongjuLinkNeedHeader = "gongju.link.need.toubu";

    String gongjuShebaoUserInfoMap = "gongju.SHEBAO_USER_INFO_MAP";
    String PhoneNumber = "PHONENUMBER";
    String TAGS_NAME = "TAGS_NAME";
    String gongjuFlag = "gongju.GONGJU_FLAG";
    String gongjuAdd = "gongju.GONGJU_ADD";
    String myCardBean = "my_card_bean";
    String cardBean = "card_bean";
    String SHEBAO_AND_GONGJIJIN_FLAG = "SHEBAO_AND_GONGJIJIN_FLAG";
    String SHEBAO_AND_GONGJIJIN_TIPS = "SHEBAO_AND_GONGJIJIN_TIPS";
    String mindCardAddState = "mind_card_add_state";
    String mindCardAddScanner = "mind_card_add_scanner";
    String mindCardScannerQrcode = "mind_card_scanner_qrcode";
    String mindCardAddNewPerson = "mind_card_add_new_person";
    String mindCardFmUrl = "mind_card_fm_url";
    String mindCardZmUrl = "mind_card_zm_url";
    String mindCardSortType = "mind_card_sort_type";
    String myCardName = "my_card_name";
    String myCardHeadPortraitUrl = "my_card_head_portrait_url";
    String myCardQrcodeUrl = "my_card_qrcode_url";
    String userOrderIds = "user_order_ids";
    String orderIds = "order_ids";
    String myUserCardBean = "my_user_card_bean";
    String myCardPosition = "my_card_position";
    String myCardFlag = "MY_CARD_FLAG";
    String myCardNameId = "my_card_name_id";
    String mySortType = "MY_SORT_TYPE";
    String KEChengID = "ke_Cheng_ID";
    String jumpAllCategoriesFlag = "JUMP_ALL_CATEGORIES_FALG";
    String jumpCategoriesFlag = "JUMP_CATEGORIES_FALG";
    String jumpCategoriesChildFlag = "JUMP_CATEGORIES_CHILD_FALG";
    String categoriesList = "categories_list";
    String albumsList = "albums_list";
    String pageFlag = "yemian_biaoji";
    String mingXiFlag = "is_mingxi";
    String notCoverCity = "not_fugai_city";
    String coverCityFlag = "fugai_city_flag";
    String isLocation = "isLocation";
    String wzdjPayOk = "wzdj_pay_ok";
    String locationProvince = "location.province";
    String APP_NAME = "contoso";
    String wechatOriginId = "YOUR_WECHAT_ORIGINAL_ID";
    String customerServiceName = "contoso客服";
    String mineScreen = "MineScreen";
    String curLoanProductId = "curloan.product_id";
    String alipayWzdj = "alipay_wzdj";
    String BdBtsszd = "BD_BTSSZD";
    String BdXxl2 = "BDXXL_2";
    String clickToEnlargeUrl = "click_to_enlarge_url";
    String clickToEnlargeUrlFlag = "click_to_enlarge_url_flag";
    String xianShiFaDongJi = "xian_shi_fa_dong_ji";
    String BaiduUserLatitude = "baidu.USER_WEIDU";
    String BaiduUserLongitude = "baidu.USER_JINGDU";
    String ChaWeiZhangFlag = "cha_wei_zhang_flag";
    String WEI_ZHANG_ITEM_ACITVITY_FLAG = "WEI_ZHANG_ITEM_ACITVITY_FLAG";
    String WEI_ZHANG_ZI_LIAO = "WEI_ZHANG_ZI_LIAO";
    String WEI_ZHANG_TIME = "WEI_ZHANG_TIME";
    String WEI_ZHANG_ITEM_REMARK = "WEI_ZHANG_ITEM_REMARK";

    //手机号
    String regexCheckPhone = "[1]\\d{10}";
    String saveVisitingCardInfo = "savevisitingcardinfo";
    String getVisitingCardInfo = "getvisitingcardinfo";
    String getVisitingCardCity = "getvisitingcardcity";
    String saveImgVisitingCardInfo = "saveimgvisitingcardinfo";
    String getVisitingCardOdd = "getvisitingcardodd";
    String saveMyVisitingCardInfo = "savemyvisitingcardinfo";
    String saveMyImgVisitingCardInfo = "savemyimgvisitingcardinfo";
    String getMyVisitingCardInfo = "getmyvisitingcardinfo";
    String myVisitingCardInfoEntity = "GET_MY_VISITING_CARD_INFO_ENTITY";
    String uploadImg = "uploadimg";
    String uploadImgToServer = "uploadimgtoserver";
    String delVisitingCardInfo = "delvisitingcardinfo";
    String getVisitingCardListInfo = "getvisitingcardlistinfo";
    String myCardIsEmpty = "my_card_is_Empty";
    String bulkOperationFlag = "bulk_operaion_flag";
    String delVisitingCardInfoList = "delvisitingcardinfolist";
    String getNoSaveCardList = "getnosavecardlist";
    String getVisitingCardNewly = "getvisitingcardnewly";
    String getVisitingCardPosition = "getvisitingcardposition";
    String getAlbumListBean = "getAlbumList_BEAN";
    String getTagsBean = "getTagsBean";
    String getMetadataList = "getMetadataList";
    String jqCycle = "jq_zhouqi";
    String jqLength = "jq_length";
    String jqTime = "jq_time";
    String openPayTags = "open_pay_tags";
    String openPayPaidAlbumsByTag = "open_pay_paid_albums_by_tag";
    String openPayGetBoughtAlbums = "open_pay_get_bought_albums";
    String sbGongJiJinTitle = "shebao.SHEBAO_GONGJU_TITLE";
    String qrCodeContent = "qr_code_content";
    String qrCodeIconBitmap = "qr_code_icon_bitmap";
    String qrCodeColor = "qr_code_color";
    String qrCodeBgColor = "qr_code_bg_color";
    String qrCodeType = "qr_code_type";
    String qrCodeQrcodeBean = "qr_code_qrcode_bean";
    String channelTitle = "channel_title";
    String channelId = "channel_id";
    String getDataFangAn = "get_data_fang_an";
    String gpushProductId = "gpush_product_id";
    String categoryBean = "category_bean";
    String carSid = "car_sid";
    String carCid = "car_cid";

    String volumeSetEntity = "volume_set_entity";

    String weatherProvince = "weather_province";
    String weatherCity = "weather_city";
    String weatherCount = "weather_count";

    //登录
    String loginPhone = "login_phone";

    //第三方登录
    String sanfangUid = "sanfang.uid";
    String sanfangIconUrl = "sanfang.icon_url";
    String sanfangGender = "sanfang.gender";
    String sanfangUserName = "sanfang.user_name";
    String sanfangOpenId = "sanfang.openid";
    String sanfangUnionId = "sanfang.unionid";

    //天气天气相关JS文件
    String weatherDwXzScript = "tianqi_dw_xz.js";
    String weatherSsDkScript = "tianqi_ss_dk.js";
    String weatherDwDkScript = "tianqi_dw_dk.js";
    String addMatterTips = "AddMatterTips";
    String deleteMatterTips = "DeleteMatterTips";
    String iloanUserFile = "iloanuser.txt";

    String accountZhangben = "account_zhangben";
    String accountTitle = "account_title";
    String accountZhangbenId = "account_zhangben_id";
    String ssdidsFile = "ssdids.txt";

    String keDaiJiaoWeiZhangNumber = "ke_dai_jiao_wei_zhang_number";

    String myUploadHeadImage = "myuploadheadimage";
    String uploadHeadImage = "uploadheadimage";

    String zhengxinJsVersionUrl = "zhengxin.jsversion_url";
    String upLoadFiles = "up_load_files";
    String gongjuLoginOrDetails = "gongju.LOGIN_OR_DETAILS";
    String cityDistrict = "city.district";
    String uploadOrViewPaperPhotosFlag = "upload_or_view_paper_photos_flag";
    String cityLongitude = "city.longitude";
    String zhengxinHelp = "zhengxin.help";
    String cityLatitude = "city.latitude";
    String zhengxinIsCanUse = "zhengxin.iscanuse";
    String js = "js";
    String gongjuCitySelect = "gongju.CITY_SELECT_GONGJU";
    String getVisitingCardGroup = "getvisitingcardgroup";
    /**
     * This is one of five int constants in the interface, with the values 101, 110, 111, 122 and
     * 409, all distinct. If these codes are matched against each other to tell replies apart, a
     * new code needs a number not already on that list.
     */
    int REQUEST_CODE_122 = 122;
    String optionalLatitude = "optional.latitude";
    String carType = "car_type";
    String densityDpi = "densitydpi";
    String groupItemName = "group_item_name";
    String gpushPayloadId = "gpush_payload_id";
    String engine = "engine";
    String successJump = "suc_jump";
    String groupItemType = "group_item_type";
    String gpushCodeId = "gpush.code_id";
    String frameNo = "frameno";
    String getVisitingCardNoGroup = "getvisitingcardnogroup";
    String groupItemGroupingId = "group_item_groupingid";
    /**
     * A fully qualified class name held as text, so the compiler cannot check it and refactoring
     * tools will not update it. If that class moves or is renamed, a lookup by this string such as
     * Class.forName fails at run time with ClassNotFoundException. sheBaoLoginActivityClass below
     * is the same kind of value.
     */
    String baseChatActivityClass = "com.hyphenate.helpdesk.easeui.ui.BaseChatActivity";
    String getAccessUrl = "get_access_url";
    String optionalLongitude = "optional.longitude";
    String carDate = "car_date";
    String optionalProvince = "optional.province";
    String saveByWeiChe = "savebyweiche";
    String saveImgVisitingCardInfoList = "saveimgvisitingcardinfolist";
    String optionalCity = "optional.city";
    //2到8个汉字
    String regexChineseName = "[\\u4e00-\\u9fa5]{2,8}";
    String getWeiZhangAll = "getweizhang_all";
    //取页面完整HTML的JS
    String jsGetHtml = "document.getElementsByTagName('html')[0].outerHTML";
    String saveGroupingInfo = "savegroupinginfo";
    String mindCardMyId = "mind_card_my_id";
    String optionalDistrict = "optional.district";
    //2到8个字母或汉字
    String regexName = "[a-zA-Z\\u4E00-\\u9FA5]{2,8}";
    String getWeiZhangWzdj = "getweizhang_wzdj";
    String agreementTitle = "agreement_TITLE";
    String emptyValue = "";
    String delGroupingInfo = "delgroupinginfo";
    //15位或18位身份证号
    String regexIdCard = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
    String updateOwnerInfo = "updateownerinfo";
    String agreementUrl = "agreement_URL";
    String emptyText = "";
    String getGroupingInfo = "getgroupinginfo";
    String refreshTime = "refresh_time";
    //6到16位字母、数字或-_/
    String regexAccount = "^[A-Za-z0-9\\-_/]{6,16}";
    String submitOrder = "submitorder";
    String actionShebaoLogin = "intent.action.SHEBAO_LOGIN";
    String blankValue = "";
    String saveBusinessCardGroupingInfo = "savebusinesscardgroupinginfo";
    String locationMeijieLocData = "loacation.MEIJIE_LOCDATA";
    //6到20位，须同时含字母和数字
    String regexPassword = "(?!^[0-9]*$)(?!^[a-zA-Z]*$)^([a-zA-Z0-9]{6,20})$";
    String upload = "upload";
    String shebaoDetailUrl = "shebao.DETAIL_URL";
    String blankText = "";
    String saveBusinessCardGroupingInfoList = "savebusinesscardgroupinginfolist";
    /**
     * This is message text in Chinese rather than an identifier, and networkUnstable below is its
     * companion. Editing either one changes the wording itself, not any key.
     */
    String networkNotConnected = "网络未连接,请检查网络!";
    //邮箱
    String regexEmail = "^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$";
    String payOrder = "payorder";
    String shebaoLoginUrl = "shebao.LOGIN_URL";
    String saveBusinessCardGroupingInfoListA = "savebusinesscardgroupinginfolista";
    String getMatterTipsList = "getMatterTipsList";
    String networkUnstable = "网络不稳定,请稍后再试";
    String submitOrderXcd = "submitorder_xcd";
    String shebaoLoginFlag = "shebao.LOGIN_FLAG";
    String gameUiOrientation = "gameui_oritation";
    String delBusinessCardGroupingInfo = "delbusinesscardgroupinginfo";
    //6位数字验证码
    String regexVerifyCode = "[0-9]{6}";
    String getOrderList = "getorderlist";
    String shebaoDetailTime = "shebao.DETAIL_TIME";
    String delBusinessCardGroupingInfoList = "delbusinesscardgroupinginfolist";
    String getMatterTipsInfo = "getMatterTipsInfo";
    //以2到8个汉字开头
    String regexChineseNameStart = "^[\\u4e00-\\u9fa5]{2,8}";
    String getOrderDetail = "getorderdetail";
    String shebaoUserName = "shebao.USERNAME";
    String getBusinessCardGroupingList = "getbusinesscardgroupinglist";
    //全部为汉字
    String regexChinese = "^[\\u4e00-\\u9fa5]*$";
    String shebaoPassword = "shebao.PASSWORD";
    String getBusinessCityList = "getbusinesscitylist";
    String getInvalidMatterTipsList = "getInvalidMatterTipsList";
    String shebaoSfz = "shebao.SFZ";
    String getBusinessPositionList = "getbusinesspositionlist";
    String getFiles = "getfiles";
    String shebaoName = "shebao.NAME";
    String saveAccessRecordInfo = "saveaccessrecordinfo";
    String preOrder = "pre_order";
    String shebaoAccount = "shebao.ACCOUNT";
    String getAccessRecordInfo = "getaccessrecordinfo";
    String uploadUrl = "upload_url";
    String shebaoMobile = "shebao.MOBILE";
    String saveConnectionInfo = "saveconnectioninfo";
    String proceedingEndDetailsToAdd = "proceeding_end_details_to_add";
    String sheBaoLoginActivityClass = "cn.garnetro.rongxie.rx99dai.activity.shebaonew.SheBaoLoginActivity";
    String acceptConnectionInfo = "acceptconnectioninfo";
    /**
     * These channel values differ in capitalization, lowercase here and capitalized in the two
     * that begin with B. A case-sensitive equals against them must use exactly the case given.
     */
    String channelHuawei = "huawei";
    String defaultVersion = "1.3.3";
    String refuseConnectionInfo = "refuseconnectioninfo";
    String channelPpZhuShou = "ppzhushou";
    String getConnection = "getconnection";
    String channelBaiduYingYong = "Baiduyingyong";
    String CAR_DETAIL_ENTITY_KDJ = "CAR_DETAIL_ENTITY_KDJ";
    String shebaoDetailBean = "shebao.DETAIL_BEAN";
    int REQUEST_CODE_409 = 409;
    String addChatRecord = "addchatrecord";
    String channelBaiduSouSuo = "BaiduSousuo";
    String CAR_DETAIL_ENTITY_OWNERNAME = "CAR_DETAIL_ENTITY_OWNERNAME";
    String getChatRecordInfoList = "getchatrecordinfolist";
    String datePicker = "datepicker";
    String CAR_DETAIL_ENTITY_OWNERMOBILE = "CAR_DETAIL_ENTITY_OWNERMOBILE";
    String getUnreadChatRecordInfoList = "getunreadchatrecordinfolist";
    String CAR_DETAIL_ENTITY_dirFileNo = "CAR_DETAIL_ENTITY_dirFileNo";
    String getChatRecordList = "getchatrecordlist";
    int REQUEST_CODE_101 = 101;
    String CAR_DETAIL_ENTITY_dirNo = "CAR_DETAIL_ENTITY_dirNo";
    String getUserInfo = "GetUserInfo";
    String delUserInfo = "DelUserInfo";
    String parcelEntity = "Pacel_Entity";
    String getTips = "gettips";
    String actionGongjijinLogin = "intent.action.GONGJIJIN_LOGIN";
    String jiuGeQieTuBitmap = "jiu_ge_qie_tu_bitmap";
    String delConnectionInfo = "delconnectioninfo";
    String numberTwenty = "20";
    String gongjijinDetailUrl = "gongjijin.DETAIL_URL";
    String JIU_GE_QIE_TU_SHARE = "JIU_GE_QIE_TU_SHARE";
    String getCardInfoUid = "getcardinfouid";
    String gongjijinLoginUrl = "gongjijin.LOGIN_URL";
    String synthesizedImage = "synthesizedImage";
    String addMyCardOrAddCard = "add_my_card_or_add_card";
    String creditLinkTitle = "credit.link_title";
    String gongjuUrlNotOpenUrl = "gongju.url.not.open.url";
    String gongjijinLoginFlag = "gongjijin.LOGIN_FLAG";
    String creditLinkUrl = "credit.link_url";
    String expressNumber = "kuaidi.DANHAO";
    String gongjijinDetailTime = "gongjijin.DETAIL_TIME";
    String searchName = "search_name";
    String creditLinkRightTitle = "credit.link_right_title";
    String expressCompanyName = "express.COMPANY_NAME";
    String totalPrice = "total_price";
    String gongjijinUserName = "gongjijin.USERNAME";
    String getHomeInfo = "gethomeinfo";
    String zhengxinJsVersion = "zhengxin_js_version";
    String citySwitchFlag = "city.QIEHUAN_FLAG";
    String serviceFee = "service_fee";
    String gongjijinPassword = "gongjijin.PASSWORD";
    String companyInfoBean = "CompanyInfoBean";
    int REQUEST_CODE_110 = 110;
    String gongjijinSfz = "gongjijin.SFZ";
    String getMyCardInfo = "getmycardinfo";
    String phoneInfoBean = "PhoneInfoBean";
    int REQUEST_CODE_111 = 111;
    String scoreType = "score_Type";
    String gongjijinName = "gongjijin.NAME";
    String getSms = "getsms";
    String postboxInfoBean = "PostboxInfoBean";
    String gongjijinAccount = "gongjijin.ACCOUNT";
    String xykBankId = "xyk.bank_id";
    String carBrandName = "car_brand_name";
    String gongjijinMobile = "gongjijin.MOBILE";
    String xykBankName = "xyk.bank_name";
    String carSeriesName = "car_series_name";
    String myOrderListEntity = "my_order_list_entivy";
    String gongjijinCloseUrl = "gongjijin.ClOSE_URL";
    String uploadMyCardImg = "uploadmycardimg";
    String xykThemeCard = "xyk.zhuti_card";
    String myOrderListFlag = "my_order_list_flag";
    String gongjijinDetailBean = "gongjijin.DETAIL_BEAN";
    String myOrderState = "my_order_state";
    String gongjijinUserId = "gongjijin.USERID";
    String getCardInfo = "getcardinfo";
    String carData = "car_data";
    String paySuccess = "zhi_fu_cheng_gong";
    String gongjijinGetSocialSecurity = "gongjijin.GET_SOCIAL_SECURITY";
    /**
     * The bare value "city" is also the prefix of dotted values such as "city.district" and
     * "city.longitude", though all are separate strings. A startsWith check on "city" would match
     * every one of them, while equals matches only this one.
     */
    String city = "city";
    String getuiClickNotification = "getui.click_notification";
    String payNoticeAndAgreement = "jiao_fei_xu_zhi_and_xie_yi";
    String locationSubject = "location.subject";
    String zhengxinJsVersionFlag = "zhengxin.jsversion_flag";
    String upLoadFilesEntity = "up_load_files_entity";
    String uploadCardImg = "uploadcardimg";
    String hasSound = "has_sound";
}
