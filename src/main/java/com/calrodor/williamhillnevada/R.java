package com.calrodor.williamhillnevada;

public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static int large_heap_enabled = 2131034117;
  }

  public static final class color {
    private color() {}

    public static int colorPrimary = 2131099702;
    public static int iconBackground = 2131099769;
    public static int splashscreen_background = 2131100612;
  }

  public static final class drawable {
    private drawable() {}

    public static int __libs_betslipui_src_lib_components_sharebetcontent_assets_sharebetbg = 2131230760;
    public static int __libs_betslipui_src_lib_components_sharebetcontent_assets_sharebetbgwh = 2131230761;
    public static int __libs_betslipui_src_lib_components_sharebetcontent_assets_sharebetborderwh = 2131230762;
    public static int __libs_betslipui_src_lib_components_welcomeofferbanner_assets_welcomeofferbackground = 2131230763;
    public static int __libs_branded_assets_caesarssportsbook_backgroundmapdark = 2131230764;
    public static int __libs_branded_assets_caesarssportsbook_backgroundmaplight = 2131230765;
    public static int __libs_branded_assets_caesarssportsbook_bg_dark = 2131230766;
    public static int __libs_branded_assets_caesarssportsbook_bg_light = 2131230767;
    public static int __libs_branded_assets_caesarssportsbook_gameerrorbackgrounddark = 2131230768;
    public static int __libs_branded_assets_caesarssportsbook_gameerrorbackgroundlight = 2131230769;
    public static int __libs_branded_assets_caesarssportsbook_mapdark = 2131230770;
    public static int __libs_branded_assets_caesarssportsbook_maplight = 2131230771;
    public static int __libs_branded_assets_caesarssportsbook_notification = 2131230772;
    public static int __libs_branded_assets_caesarssportsbook_onboardingheader = 2131230773;
    public static int __libs_branded_assets_caesarssportsbook_rewardsgoblet = 2131230774;
    public static int __libs_branded_assets_caesarssportsbook_splashgoblet = 2131230775;
    public static int __libs_branded_assets_caesarssportsbook_splashgobletdark = 2131230776;
    public static int __libs_branded_assets_caesarssportsbook_splashland = 2131230777;
    public static int __libs_branded_assets_caesarssportsbook_splashlaureldark = 2131230778;
    public static int __libs_branded_assets_caesarssportsbook_splashlaurellight = 2131230779;
    public static int __libs_branded_assets_caesarssportsbook_splashport = 2131230780;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_backgroundmapdark = 2131230781;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_backgroundmaplight = 2131230782;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_bg_dark = 2131230783;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_bg_light = 2131230784;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_gameerrorbackgrounddark = 2131230785;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_gameerrorbackgroundlight = 2131230786;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_gameloading = 2131230787;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_maintenance = 2131230788;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_mapdark = 2131230789;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_maplight = 2131230790;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_notification = 2131230791;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_onboardingheader = 2131230792;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_outage_brandlogo = 2131230793;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_outage_outagebackground = 2131230794;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_outage_rgbadge = 2131230795;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_portraitgamebackgroundgradient = 2131230796;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_registration_desktopbg = 2131230797;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_registration_desktopdefault = 2131230798;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_registration_successbg = 2131230799;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_registration_successdefaultimage = 2131230800;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_registration_welcomeoffer = 2131230801;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_registration_welcomeofferslim = 2131230802;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_rewardsgoblet = 2131230803;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_splashland = 2131230804;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_splashlaureldark = 2131230805;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_splashlaurellight = 2131230806;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_splashport = 2131230807;
    public static int __libs_branded_assets_caesarswashingtonmuckleshoot_viphostbackground = 2131230808;
    public static int __libs_caesarsui_src_components_core_footer_assets_egrawardicon = 2131230809;
    public static int __libs_caesarsui_src_components_core_footer_assets_playwelllogo = 2131230810;
    public static int __libs_caesarsui_src_components_core_footer_assets_tnredlinelogo = 2131230811;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_female_any_default_01_overlay = 2131230812;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_female_any_default_02_overlay = 2131230813;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_female_any_default_03_overlay = 2131230814;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_female_any_default_04_overlay = 2131230815;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_female_any_default_05_overlay = 2131230816;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_female_any_default_06_overlay = 2131230817;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_female_any_default_07_overlay = 2131230818;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_female_any_default_08_overlay = 2131230819;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_male_any_default_01_overlay = 2131230820;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_male_any_default_02_overlay = 2131230821;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_male_any_default_03_overlay = 2131230822;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_male_any_default_04_overlay = 2131230823;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_male_any_default_05_overlay = 2131230824;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_male_any_default_06_overlay = 2131230825;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_male_any_default_07_overlay = 2131230826;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_basketball_male_any_default_08_overlay = 2131230827;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_football_male_any_default_01_overlay = 2131230828;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_football_male_any_default_02_overlay = 2131230829;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_any_default_01_overlay = 2131230830;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_any_default_02_overlay = 2131230831;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_any_default_03_overlay = 2131230832;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_any_default_04_overlay = 2131230833;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_any_default_05_overlay = 2131230834;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_any_default_06_overlay = 2131230835;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_any_default_07_overlay = 2131230836;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_any_default_08_overlay = 2131230837;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_goalie_default_01_overlay = 2131230838;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_goalie_default_02_overlay = 2131230839;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_goalie_default_03_overlay = 2131230840;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_icehockey_male_goalie_default_04_overlay = 2131230841;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_female_any_default_01_overlay = 2131230842;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_female_any_default_02_overlay = 2131230843;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_female_any_default_03_overlay = 2131230844;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_female_any_default_04_overlay = 2131230845;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_male_any_default_01_overlay = 2131230846;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_male_any_default_02_overlay = 2131230847;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_male_any_default_03_overlay = 2131230848;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_male_any_default_04_overlay = 2131230849;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_male_any_default_05_overlay = 2131230850;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_male_any_default_06_overlay = 2131230851;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_male_any_default_07_overlay = 2131230852;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_soccer_male_any_default_08_overlay = 2131230853;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_female_any_default_01_overlay = 2131230854;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_female_any_default_02_overlay = 2131230855;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_female_any_default_03_overlay = 2131230856;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_female_any_default_04_overlay = 2131230857;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_female_any_default_05_overlay = 2131230858;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_female_any_default_06_overlay = 2131230859;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_female_any_default_07_overlay = 2131230860;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_female_any_default_08_overlay = 2131230861;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_male_any_default_01_overlay = 2131230862;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_male_any_default_02_overlay = 2131230863;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_male_any_default_03_overlay = 2131230864;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_male_any_default_04_overlay = 2131230865;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_male_any_default_05_overlay = 2131230866;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_male_any_default_06_overlay = 2131230867;
    public static int __libs_caesarsui_src_components_sbk_athletesilhouette_assets_overlays_silhouette_action_tennis_male_any_default_07_overlay = 2131230868;
    public static int __libs_caesarsui_src_components_sbk_teamlogo_components_silhouettes_nhl_silhouette_nhl_edm = 2131230869;
    public static int __libs_caesarsui_src_components_sbk_teamlogo_components_silhouettes_nhl_silhouette_nhl_lak = 2131230870;
    public static int __libs_caesarsui_src_components_sbk_teamlogo_components_silhouettes_nhl_silhouette_nhl_min = 2131230871;
    public static int __libs_caesarsui_src_components_sbk_teamlogo_components_silhouettes_nhl_silhouette_nhl_nyr = 2131230872;
    public static int __libs_caesarsui_src_components_sbk_teamlogo_components_silhouettes_silhouette_baseball = 2131230873;
    public static int __libs_caesarsui_src_components_sbk_teamlogo_components_silhouettes_silhouette_football_overlay = 2131230874;
    public static int __libs_caesarsui_src_components_sbk_teamlogo_components_silhouettes_silhouette_football_primary_mask = 2131230875;
    public static int __libs_caesarsui_src_components_sbk_teamlogo_components_silhouettes_silhouette_football_secondary_mask = 2131230876;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_creblaurel = 2131230877;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost10 = 2131230878;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost100 = 2131230879;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost15 = 2131230880;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost20 = 2131230881;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost25 = 2131230882;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost30 = 2131230883;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost40 = 2131230884;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost5 = 2131230885;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost50 = 2131230886;
    public static int __libs_casinoempirebuilder_src_lib_rcboostinfopage_assets_rc_boost75 = 2131230887;
    public static int __libs_casinoleaderboards_src_lib_modules_competition_assets_bgtakeover = 2131230888;
    public static int __libs_casinoleaderboards_src_lib_modules_competition_assets_leaderboardbackground = 2131230889;
    public static int __libs_casinoleaderboards_src_lib_modules_competition_assets_patterntakeover = 2131230890;
    public static int __libs_casinoleaderboards_src_lib_modules_competition_assets_pillar_bronze = 2131230891;
    public static int __libs_casinoleaderboards_src_lib_modules_competition_assets_pillar_gold = 2131230892;
    public static int __libs_casinoleaderboards_src_lib_modules_competition_assets_pillar_silver = 2131230893;
    public static int __libs_casinoleaderboards_src_lib_modules_list_assets_sevenstarslogo = 2131230894;
    public static int __libs_casinopromos_src_lib_modules_details_components_lossbackstep_assets_gift = 2131230895;
    public static int __libs_casinopromos_src_lib_modules_details_components_lossbackstep_assets_shield = 2131230896;
    public static int __libs_casinopromos_src_lib_modules_details_components_lossbackstep_assets_shieldchecked = 2131230897;
    public static int __libs_casinopromos_src_lib_modules_details_components_lossbackstep_assets_shieldglow = 2131230898;
    public static int __libs_casinoquickplay_src_lib_assets_cards = 2131230899;
    public static int __libs_casinoshop_src_assets_categorytiles_diamondblue = 2131230900;
    public static int __libs_casinoshop_src_assets_categorytiles_diamondgreen = 2131230901;
    public static int __libs_casinoshop_src_assets_categorytiles_diamondpink = 2131230902;
    public static int __libs_casinoshop_src_assets_categorytiles_iconbonuscash = 2131230903;
    public static int __libs_casinoshop_src_assets_categorytiles_iconbonusspins = 2131230904;
    public static int __libs_casinoshop_src_assets_categorytiles_tileornament = 2131230905;
    public static int __libs_casinoshop_src_assets_sbkbetnowcard = 2131230906;
    public static int __libs_casinoui_src_lib_components_casinopromotilerevampedfront_assets_shield = 2131230907;
    public static int __libs_casinoui_src_lib_components_casinopromotilerevampedfront_assets_shieldchecked = 2131230908;
    public static int __libs_casinoui_src_lib_components_leaderboardbanner_assets_tags_tag_diamond = 2131230909;
    public static int __libs_casinoui_src_lib_components_leaderboardbanner_assets_tags_tag_diamondplus = 2131230910;
    public static int __libs_casinoui_src_lib_components_leaderboardbanner_assets_tags_tag_gold = 2131230911;
    public static int __libs_casinoui_src_lib_components_leaderboardbanner_assets_tags_tag_platinum = 2131230912;
    public static int __libs_casinoui_src_lib_components_leaderboardbanner_assets_tags_tag_sevenstars = 2131230913;
    public static int __libs_casinoui_src_lib_components_leaderboardbanner_assets_tags_tagdiamond_elite = 2131230914;
    public static int __libs_casinoui_src_lib_components_leaderboardcardunified_assets_leaderboardcardunifiedbg = 2131230915;
    public static int __libs_casinoui_src_lib_components_leaderboardcardunified_assets_sevenstarslogo = 2131230916;
    public static int __libs_coreauth_src_components_rglogoab_aigclogodark = 2131230917;
    public static int __libs_coreauth_src_components_rglogoab_aigclogolight = 2131230918;
    public static int __libs_coreauth_src_components_rglogoab_aigclogowhitegreen = 2131230919;
    public static int __libs_gamelauncher_src_lib_guard_assets_cpoappicon = 2131230920;
    public static int __libs_gamelauncher_src_lib_guard_assets_horseshoeappicon = 2131230921;
    public static int __libs_registration_src_assets_images_bgexportmolto = 2131230922;
    public static int __libs_registration_src_assets_images_caesarsoptincards = 2131230923;
    public static int __libs_registration_src_assets_images_casinosuccessbanner = 2131230924;
    public static int __libs_registration_src_assets_images_geariconregistrationmodalcpo = 2131230925;
    public static int __libs_registration_src_assets_images_geariconregistrationmodalhrs = 2131230926;
    public static int __libs_registration_src_assets_images_geariconregistrationmodalsbk = 2131230927;
    public static int __libs_registration_src_assets_images_geariconregistrationmodalwh = 2131230928;
    public static int __libs_registration_src_assets_images_rewardsbackgroundmin = 2131230929;
    public static int __libs_registration_src_assets_images_sevenstarslogo = 2131230930;
    public static int __libs_registration_src_assets_images_tierbadgediamond = 2131230931;
    public static int __libs_registration_src_assets_images_tierbadgediamondelite = 2131230932;
    public static int __libs_registration_src_assets_images_tierbadgediamondplus = 2131230933;
    public static int __libs_registration_src_assets_images_tierbadgegold = 2131230934;
    public static int __libs_registration_src_assets_images_tierbadgeplatinum = 2131230935;
    public static int __libs_registration_src_assets_images_tierbadgesevenstars = 2131230936;
    public static int __libs_responsiblegaming_src_lib_rgvideo_assets_responsiblegamingvideothumbnail = 2131230937;
    public static int __libs_rewardcenter_src_assets_caesarsrewardsearnrewards = 2131230938;
    public static int __libs_rewardcenter_src_assets_caesarsrewardseatredeemv2 = 2131230939;
    public static int __libs_rewardcenter_src_assets_caesarsrewardsredeemcasino = 2131230940;
    public static int __libs_rewardcenter_src_assets_caesarsrewardsseeredeemv2 = 2131230941;
    public static int __libs_rewardcenter_src_assets_caesarsrewardsshopredeemv2 = 2131230942;
    public static int __libs_rewardcenter_src_assets_caesarsrewardssportsredeemv2 = 2131230943;
    public static int __libs_rewardcenter_src_assets_caesarsrewardsstayredeemv2 = 2131230944;
    public static int __libs_rewardcenter_src_assets_crgold = 2131230945;
    public static int __libs_rewardcenter_src_assets_czr_rewards_cards2x = 2131230946;
    public static int __libs_rewardcenter_src_assets_googleplay_badge = 2131230947;
    public static int __libs_rewardcenter_src_assets_morecaesars = 2131230948;
    public static int __libs_sportsbookpages_src_shared_components_racebookleavemodal_racebookleavehero = 2131230949;
    public static int __node_modules_exporouter_assets_arrow_down = 2131230950;
    public static int __node_modules_exporouter_assets_arrow_right = 2131230951;
    public static int __node_modules_exporouter_assets_checkmark = 2131230952;
    public static int __node_modules_exporouter_assets_error = 2131230953;
    public static int __node_modules_exporouter_assets_file = 2131230954;
    public static int __node_modules_exporouter_assets_forward = 2131230955;
    public static int __node_modules_exporouter_assets_pkg = 2131230956;
    public static int __node_modules_exporouter_assets_reactnavigation_elements_backicon = 2131230957;
    public static int __node_modules_exporouter_assets_reactnavigation_elements_backiconmask = 2131230958;
    public static int __node_modules_exporouter_assets_reactnavigation_elements_clearicon = 2131230959;
    public static int __node_modules_exporouter_assets_reactnavigation_elements_closeicon = 2131230960;
    public static int __node_modules_exporouter_assets_reactnavigation_elements_searchicon = 2131230961;
    public static int __node_modules_exporouter_assets_sitemap = 2131230962;
    public static int __node_modules_exporouter_assets_unmatched = 2131230963;
    public static int ic_launcher_background = 2131231183;
    public static int ic_notification = 2131231192;
    public static int rn_edit_text_material = 2131231354;
    public static int splashscreen_logo = 2131231363;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131427402;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;
    public static int ic_launcher_foreground = 2131755009;
    public static int ic_launcher_round = 2131755010;
  }

  public static final class raw {
    private raw() {}

    public static int __libs_caesarsui_src__tokens_fonts_albertsans_albertsansblack = 2131886080;
    public static int __libs_caesarsui_src__tokens_fonts_albertsans_albertsansbold = 2131886081;
    public static int __libs_caesarsui_src__tokens_fonts_albertsans_albertsansextrabold = 2131886082;
    public static int __libs_caesarsui_src__tokens_fonts_albertsans_albertsansextralight = 2131886083;
    public static int __libs_caesarsui_src__tokens_fonts_albertsans_albertsanslight = 2131886084;
    public static int __libs_caesarsui_src__tokens_fonts_albertsans_albertsansmedium = 2131886085;
    public static int __libs_caesarsui_src__tokens_fonts_albertsans_albertsansregular = 2131886086;
    public static int __libs_caesarsui_src__tokens_fonts_albertsans_albertsanssemibold = 2131886087;
    public static int __libs_caesarsui_src__tokens_fonts_albertsans_albertsansthin = 2131886088;
    public static int __libs_caesarsui_src__tokens_fonts_audiowide_audiowideregular = 2131886089;
    public static int __libs_caesarsui_src__tokens_fonts_brunoace_brunoaceregular = 2131886090;
    public static int __libs_caesarsui_src__tokens_fonts_bungee_bungeeregular = 2131886091;
    public static int __libs_caesarsui_src__tokens_fonts_collegebold = 2131886092;
    public static int __libs_caesarsui_src__tokens_fonts_figtree_figtreeblack = 2131886093;
    public static int __libs_caesarsui_src__tokens_fonts_figtree_figtreebold = 2131886094;
    public static int __libs_caesarsui_src__tokens_fonts_figtree_figtreeextrabold = 2131886095;
    public static int __libs_caesarsui_src__tokens_fonts_figtree_figtreelight = 2131886096;
    public static int __libs_caesarsui_src__tokens_fonts_figtree_figtreemedium = 2131886097;
    public static int __libs_caesarsui_src__tokens_fonts_figtree_figtreeregular = 2131886098;
    public static int __libs_caesarsui_src__tokens_fonts_figtree_figtreesemibold = 2131886099;
    public static int __libs_caesarsui_src__tokens_fonts_notosans_notosansblack = 2131886100;
    public static int __libs_caesarsui_src__tokens_fonts_notosans_notosansbold = 2131886101;
    public static int __libs_caesarsui_src__tokens_fonts_notosans_notosansextrabold = 2131886102;
    public static int __libs_caesarsui_src__tokens_fonts_notosans_notosansextralight = 2131886103;
    public static int __libs_caesarsui_src__tokens_fonts_notosans_notosanslight = 2131886104;
    public static int __libs_caesarsui_src__tokens_fonts_notosans_notosansmedium = 2131886105;
    public static int __libs_caesarsui_src__tokens_fonts_notosans_notosansregular = 2131886106;
    public static int __libs_caesarsui_src__tokens_fonts_notosans_notosanssemibold = 2131886107;
    public static int __libs_caesarsui_src__tokens_fonts_notosans_notosansthin = 2131886108;
    public static int __libs_caesarsui_src__tokens_fonts_orbitron_orbitronblack = 2131886109;
    public static int __libs_caesarsui_src__tokens_fonts_orbitron_orbitronbold = 2131886110;
    public static int __libs_caesarsui_src__tokens_fonts_orbitron_orbitronextrabold = 2131886111;
    public static int __libs_caesarsui_src__tokens_fonts_orbitron_orbitronmedium = 2131886112;
    public static int __libs_caesarsui_src__tokens_fonts_orbitron_orbitronregular = 2131886113;
    public static int __libs_caesarsui_src__tokens_fonts_orbitron_orbitronsemibold = 2131886114;
    public static int __libs_caesarsui_src__tokens_fonts_oswald_oswaldbold = 2131886115;
    public static int __libs_caesarsui_src__tokens_fonts_oswald_oswaldextralight = 2131886116;
    public static int __libs_caesarsui_src__tokens_fonts_oswald_oswaldlight = 2131886117;
    public static int __libs_caesarsui_src__tokens_fonts_oswald_oswaldmedium = 2131886118;
    public static int __libs_caesarsui_src__tokens_fonts_oswald_oswaldregular = 2131886119;
    public static int __libs_caesarsui_src__tokens_fonts_oswald_oswaldsemibold = 2131886120;
    public static int __libs_caesarsui_src__tokens_fonts_proteststrike_proteststrikeregular = 2131886121;
    public static int __libs_caesarsui_src__tokens_fonts_roboto_robotoblack = 2131886122;
    public static int __libs_caesarsui_src__tokens_fonts_roboto_robotobold = 2131886123;
    public static int __libs_caesarsui_src__tokens_fonts_roboto_robotolight = 2131886124;
    public static int __libs_caesarsui_src__tokens_fonts_roboto_robotomedium = 2131886125;
    public static int __libs_caesarsui_src__tokens_fonts_roboto_robotoregular = 2131886126;
    public static int __libs_caesarsui_src__tokens_fonts_roboto_robotothin = 2131886127;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedblack = 2131886128;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedblackitalic = 2131886129;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedbold = 2131886130;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedbolditalic = 2131886131;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedextrabold = 2131886132;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedextrabolditalic = 2131886133;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedextralight = 2131886134;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedextralightitalic = 2131886135;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondenseditalic = 2131886136;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedlight = 2131886137;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedlightitalic = 2131886138;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedmedium = 2131886139;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedmediumitalic = 2131886140;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedregular = 2131886141;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedsemibold = 2131886142;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedsemibolditalic = 2131886143;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedthin = 2131886144;
    public static int __libs_caesarsui_src__tokens_fonts_robotocondensed_robotocondensedthinitalic = 2131886145;
    public static int __libs_caesarsui_src__tokens_fonts_tiltneon_tiltneonregular = 2131886146;
    public static int __libs_caesarsui_src__tokens_fonts_tourney_tourneyblack = 2131886147;
    public static int __libs_caesarsui_src__tokens_fonts_tourney_tourneybold = 2131886148;
    public static int __libs_caesarsui_src__tokens_fonts_tourney_tourneyextrabold = 2131886149;
    public static int __libs_caesarsui_src__tokens_fonts_tourney_tourneyextralight = 2131886150;
    public static int __libs_caesarsui_src__tokens_fonts_tourney_tourneylight = 2131886151;
    public static int __libs_caesarsui_src__tokens_fonts_tourney_tourneymedium = 2131886152;
    public static int __libs_caesarsui_src__tokens_fonts_tourney_tourneyregular = 2131886153;
    public static int __libs_caesarsui_src__tokens_fonts_tourney_tourneysemibold = 2131886154;
    public static int __libs_caesarsui_src__tokens_fonts_tourney_tourneythin = 2131886155;
    public static int __libs_caesarsui_src__tokens_fonts_vastshadow_vastshadowregular = 2131886156;
    public static int __libs_responsiblegaming_src_lib_rgvideo_assets_responsiblegamingvideo = 2131886157;
    public static int __node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 2131886158;
    public static int keep = 2131886160;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131951649;
    public static int expo_runtime_version = 2131951806;
    public static int expo_splash_screen_resize_mode = 2131951807;
    public static int gcm_defaultSenderId = 2131951827;
    public static int google_api_key = 2131951831;
    public static int google_app_id = 2131951832;
    public static int google_crash_reporting_api_key = 2131951833;
    public static int google_storage_bucket = 2131951834;
    public static int project_id = 2131952040;
    public static int react_native_dev_server_ip = 2131952044;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2132017165;
    public static int Theme_App_SplashScreen = 2132017810;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 2132148235;
  }
}
