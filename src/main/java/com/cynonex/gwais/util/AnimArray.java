/*
 * Builds ordered lists of Android mipmap image resource ids. Each list covers one family of images
 * that share a name prefix and run through consecutive numeric suffixes. Every method is static,
 * takes no arguments and holds no state, and each call builds a fresh int array from an
 * initializer. So the methods can be called in any order, and a caller that edits a returned array
 * changes only its own copy. Only ids pass through here: no bitmap is loaded or decoded, so
 * turning an id into an image and deciding when to show it is left to the caller.
 */
package com.cynonex.gwais.util;

import com.cynonex.gwais.R;

/**
 * Holds no fields and no instance methods, so it is used only through its static methods; the
 * implicit public constructor exists but an instance offers nothing the static calls do not.
 */
public class AnimArray {
  
  /**
   * Returns 96 ids, daiji1001 through daiji1096, with element i holding suffix 1001 + i; for
   * example index 0 is daiji1001 and the last index, 95, is daiji1096.
   */
  public static final int [] daijiarr(){
    // The initializer runs on every call, so each call allocates a new 96-element array. Each
    // R.mipmap name must exist as an image resource, or this line fails to compile. The id values
    // come from the build-generated R class and can change between builds, so they suit use inside
    // the running app rather than being stored.
    int [] daijiarr = {R.mipmap.daiji1001,R.mipmap.daiji1002,R.mipmap.daiji1003,R.mipmap.daiji1004,R.mipmap.daiji1005,R.mipmap.daiji1006,R.mipmap.daiji1007,R.mipmap.daiji1008
        ,R.mipmap.daiji1009,R.mipmap.daiji1010,R.mipmap.daiji1011,R.mipmap.daiji1012,R.mipmap.daiji1013,R.mipmap.daiji1014,R.mipmap.daiji1015,R.mipmap.daiji1016
        ,R.mipmap.daiji1017,R.mipmap.daiji1018,R.mipmap.daiji1019,R.mipmap.daiji1020,R.mipmap.daiji1021,R.mipmap.daiji1022,R.mipmap.daiji1023,R.mipmap.daiji1024
        ,R.mipmap.daiji1025,R.mipmap.daiji1026,R.mipmap.daiji1027,R.mipmap.daiji1028,R.mipmap.daiji1029,R.mipmap.daiji1030,R.mipmap.daiji1031,R.mipmap.daiji1032
        ,R.mipmap.daiji1033,R.mipmap.daiji1034,R.mipmap.daiji1035,R.mipmap.daiji1036,R.mipmap.daiji1037,R.mipmap.daiji1038,R.mipmap.daiji1039,R.mipmap.daiji1040
        ,R.mipmap.daiji1041,R.mipmap.daiji1042,R.mipmap.daiji1043,R.mipmap.daiji1044,R.mipmap.daiji1045,R.mipmap.daiji1046,R.mipmap.daiji1047,R.mipmap.daiji1048
        ,R.mipmap.daiji1049,R.mipmap.daiji1050,R.mipmap.daiji1051,R.mipmap.daiji1052,R.mipmap.daiji1053,R.mipmap.daiji1054,R.mipmap.daiji1055,R.mipmap.daiji1056
        ,R.mipmap.daiji1057,R.mipmap.daiji1058,R.mipmap.daiji1059,R.mipmap.daiji1060,R.mipmap.daiji1061,R.mipmap.daiji1062,R.mipmap.daiji1063,R.mipmap.daiji1064
        ,R.mipmap.daiji1065,R.mipmap.daiji1066,R.mipmap.daiji1067,R.mipmap.daiji1068,R.mipmap.daiji1069,R.mipmap.daiji1070,R.mipmap.daiji1071,R.mipmap.daiji1072
        ,R.mipmap.daiji1073,R.mipmap.daiji1074,R.mipmap.daiji1075,R.mipmap.daiji1076,R.mipmap.daiji1077,R.mipmap.daiji1078,R.mipmap.daiji1079,R.mipmap.daiji1080
        ,R.mipmap.daiji1081,R.mipmap.daiji1082,R.mipmap.daiji1083,R.mipmap.daiji1084,R.mipmap.daiji1085,R.mipmap.daiji1086,R.mipmap.daiji1087,R.mipmap.daiji1088
        ,R.mipmap.daiji1089,R.mipmap.daiji1090,R.mipmap.daiji1091,R.mipmap.daiji1092,R.mipmap.daiji1093,R.mipmap.daiji1094,R.mipmap.daiji1095,R.mipmap.daiji1096
    };
    // The local array is handed back directly and this class keeps no reference to it, so the
    // caller alone holds it.
    return daijiarr;
  }

  /**
   * Returns 111 ids whose suffixes run from 7200003 to 7200113 with no gaps, so element i holds
   * suffix 7200003 + i: index 0 is lianggegeboyiqitanchu_7200003 and index 110 is
   * lianggegeboyiqitanchu_7200113.
   */
  public static final int [] quanbutanchu(){
    // Thirteen rows of eight ids plus a final row of seven give 111. A new frame needs its
    // resource added and its R.mipmap name placed here in suffix order, since position in the
    // array is the only ordering a caller receives.
    int [] quanbutanchu = {R.mipmap.lianggegeboyiqitanchu_7200003,R.mipmap.lianggegeboyiqitanchu_7200004,R.mipmap.lianggegeboyiqitanchu_7200005,R.mipmap.lianggegeboyiqitanchu_7200006,R.mipmap.lianggegeboyiqitanchu_7200007,R.mipmap.lianggegeboyiqitanchu_7200008,R.mipmap.lianggegeboyiqitanchu_7200009,R.mipmap.lianggegeboyiqitanchu_7200010
        ,R.mipmap.lianggegeboyiqitanchu_7200011,R.mipmap.lianggegeboyiqitanchu_7200012,R.mipmap.lianggegeboyiqitanchu_7200013,R.mipmap.lianggegeboyiqitanchu_7200014,R.mipmap.lianggegeboyiqitanchu_7200015,R.mipmap.lianggegeboyiqitanchu_7200016,R.mipmap.lianggegeboyiqitanchu_7200017,R.mipmap.lianggegeboyiqitanchu_7200018
        ,R.mipmap.lianggegeboyiqitanchu_7200019,R.mipmap.lianggegeboyiqitanchu_7200020,R.mipmap.lianggegeboyiqitanchu_7200021,R.mipmap.lianggegeboyiqitanchu_7200022,R.mipmap.lianggegeboyiqitanchu_7200023,R.mipmap.lianggegeboyiqitanchu_7200024,R.mipmap.lianggegeboyiqitanchu_7200025,R.mipmap.lianggegeboyiqitanchu_7200026
        ,R.mipmap.lianggegeboyiqitanchu_7200027,R.mipmap.lianggegeboyiqitanchu_7200028,R.mipmap.lianggegeboyiqitanchu_7200029,R.mipmap.lianggegeboyiqitanchu_7200030,R.mipmap.lianggegeboyiqitanchu_7200031,R.mipmap.lianggegeboyiqitanchu_7200032,R.mipmap.lianggegeboyiqitanchu_7200033,R.mipmap.lianggegeboyiqitanchu_7200034
        ,R.mipmap.lianggegeboyiqitanchu_7200035,R.mipmap.lianggegeboyiqitanchu_7200036,R.mipmap.lianggegeboyiqitanchu_7200037,R.mipmap.lianggegeboyiqitanchu_7200038,R.mipmap.lianggegeboyiqitanchu_7200039,R.mipmap.lianggegeboyiqitanchu_7200040,R.mipmap.lianggegeboyiqitanchu_7200041,R.mipmap.lianggegeboyiqitanchu_7200042
        ,R.mipmap.lianggegeboyiqitanchu_7200043,R.mipmap.lianggegeboyiqitanchu_7200044,R.mipmap.lianggegeboyiqitanchu_7200045,R.mipmap.lianggegeboyiqitanchu_7200046,R.mipmap.lianggegeboyiqitanchu_7200047,R.mipmap.lianggegeboyiqitanchu_7200048,R.mipmap.lianggegeboyiqitanchu_7200049,R.mipmap.lianggegeboyiqitanchu_7200050
        ,R.mipmap.lianggegeboyiqitanchu_7200051,R.mipmap.lianggegeboyiqitanchu_7200052,R.mipmap.lianggegeboyiqitanchu_7200053,R.mipmap.lianggegeboyiqitanchu_7200054,R.mipmap.lianggegeboyiqitanchu_7200055,R.mipmap.lianggegeboyiqitanchu_7200056,R.mipmap.lianggegeboyiqitanchu_7200057,R.mipmap.lianggegeboyiqitanchu_7200058
        ,R.mipmap.lianggegeboyiqitanchu_7200059,R.mipmap.lianggegeboyiqitanchu_7200060,R.mipmap.lianggegeboyiqitanchu_7200061,R.mipmap.lianggegeboyiqitanchu_7200062,R.mipmap.lianggegeboyiqitanchu_7200063,R.mipmap.lianggegeboyiqitanchu_7200064,R.mipmap.lianggegeboyiqitanchu_7200065,R.mipmap.lianggegeboyiqitanchu_7200066
        ,R.mipmap.lianggegeboyiqitanchu_7200067,R.mipmap.lianggegeboyiqitanchu_7200068,R.mipmap.lianggegeboyiqitanchu_7200069,R.mipmap.lianggegeboyiqitanchu_7200070,R.mipmap.lianggegeboyiqitanchu_7200071,R.mipmap.lianggegeboyiqitanchu_7200072,R.mipmap.lianggegeboyiqitanchu_7200073,R.mipmap.lianggegeboyiqitanchu_7200074
        ,R.mipmap.lianggegeboyiqitanchu_7200075,R.mipmap.lianggegeboyiqitanchu_7200076,R.mipmap.lianggegeboyiqitanchu_7200077,R.mipmap.lianggegeboyiqitanchu_7200078,R.mipmap.lianggegeboyiqitanchu_7200079,R.mipmap.lianggegeboyiqitanchu_7200080,R.mipmap.lianggegeboyiqitanchu_7200081,R.mipmap.lianggegeboyiqitanchu_7200082
        ,R.mipmap.lianggegeboyiqitanchu_7200083,R.mipmap.lianggegeboyiqitanchu_7200084,R.mipmap.lianggegeboyiqitanchu_7200085,R.mipmap.lianggegeboyiqitanchu_7200086,R.mipmap.lianggegeboyiqitanchu_7200087,R.mipmap.lianggegeboyiqitanchu_7200088,R.mipmap.lianggegeboyiqitanchu_7200089,R.mipmap.lianggegeboyiqitanchu_7200090
        ,R.mipmap.lianggegeboyiqitanchu_7200091,R.mipmap.lianggegeboyiqitanchu_7200092,R.mipmap.lianggegeboyiqitanchu_7200093,R.mipmap.lianggegeboyiqitanchu_7200094,R.mipmap.lianggegeboyiqitanchu_7200095,R.mipmap.lianggegeboyiqitanchu_7200096,R.mipmap.lianggegeboyiqitanchu_7200097,R.mipmap.lianggegeboyiqitanchu_7200098
        ,R.mipmap.lianggegeboyiqitanchu_7200099,R.mipmap.lianggegeboyiqitanchu_7200100,R.mipmap.lianggegeboyiqitanchu_7200101,R.mipmap.lianggegeboyiqitanchu_7200102,R.mipmap.lianggegeboyiqitanchu_7200103,R.mipmap.lianggegeboyiqitanchu_7200104,R.mipmap.lianggegeboyiqitanchu_7200105,R.mipmap.lianggegeboyiqitanchu_7200106
        ,R.mipmap.lianggegeboyiqitanchu_7200107,R.mipmap.lianggegeboyiqitanchu_7200108,R.mipmap.lianggegeboyiqitanchu_7200109,R.mipmap.lianggegeboyiqitanchu_7200110,R.mipmap.lianggegeboyiqitanchu_7200111,R.mipmap.lianggegeboyiqitanchu_7200112,R.mipmap.lianggegeboyiqitanchu_7200113
    };
    // A caller indexing into this result must stay below 111; the length of the returned array
    // gives that bound without hard-coding the number.
    return quanbutanchu;
  }

  /**
   * Returns 192 ids, ziyuzile7200001 through ziyuzile7200192; this prefix has no underscore before
   * the number, unlike the jihuo_ and shuimian_ families, so new names must follow the resource
   * names exactly.
   */
  public static final int [] ziyuzile(){
    // Twenty-four rows of eight ids give 192 elements; element i maps to suffix 7200001 + i, so
    // index 191 is ziyuzile7200192.
    int [] ziyuzile = {R.mipmap.ziyuzile7200001,R.mipmap.ziyuzile7200002,R.mipmap.ziyuzile7200003,R.mipmap.ziyuzile7200004,R.mipmap.ziyuzile7200005,R.mipmap.ziyuzile7200006,R.mipmap.ziyuzile7200007,R.mipmap.ziyuzile7200008
        ,R.mipmap.ziyuzile7200009,R.mipmap.ziyuzile7200010,R.mipmap.ziyuzile7200011,R.mipmap.ziyuzile7200012,R.mipmap.ziyuzile7200013,R.mipmap.ziyuzile7200014,R.mipmap.ziyuzile7200015,R.mipmap.ziyuzile7200016
        ,R.mipmap.ziyuzile7200017,R.mipmap.ziyuzile7200018,R.mipmap.ziyuzile7200019,R.mipmap.ziyuzile7200020,R.mipmap.ziyuzile7200021,R.mipmap.ziyuzile7200022,R.mipmap.ziyuzile7200023,R.mipmap.ziyuzile7200024
        ,R.mipmap.ziyuzile7200025,R.mipmap.ziyuzile7200026,R.mipmap.ziyuzile7200027,R.mipmap.ziyuzile7200028,R.mipmap.ziyuzile7200029,R.mipmap.ziyuzile7200030,R.mipmap.ziyuzile7200031,R.mipmap.ziyuzile7200032
        ,R.mipmap.ziyuzile7200033,R.mipmap.ziyuzile7200034,R.mipmap.ziyuzile7200035,R.mipmap.ziyuzile7200036,R.mipmap.ziyuzile7200037,R.mipmap.ziyuzile7200038,R.mipmap.ziyuzile7200039,R.mipmap.ziyuzile7200040
        ,R.mipmap.ziyuzile7200041,R.mipmap.ziyuzile7200042,R.mipmap.ziyuzile7200043,R.mipmap.ziyuzile7200044,R.mipmap.ziyuzile7200045,R.mipmap.ziyuzile7200046,R.mipmap.ziyuzile7200047,R.mipmap.ziyuzile7200048
        ,R.mipmap.ziyuzile7200049,R.mipmap.ziyuzile7200050,R.mipmap.ziyuzile7200051,R.mipmap.ziyuzile7200052,R.mipmap.ziyuzile7200053,R.mipmap.ziyuzile7200054,R.mipmap.ziyuzile7200055,R.mipmap.ziyuzile7200056
        ,R.mipmap.ziyuzile7200057,R.mipmap.ziyuzile7200058,R.mipmap.ziyuzile7200059,R.mipmap.ziyuzile7200060,R.mipmap.ziyuzile7200061,R.mipmap.ziyuzile7200062,R.mipmap.ziyuzile7200063,R.mipmap.ziyuzile7200064
        ,R.mipmap.ziyuzile7200065,R.mipmap.ziyuzile7200066,R.mipmap.ziyuzile7200067,R.mipmap.ziyuzile7200068,R.mipmap.ziyuzile7200069,R.mipmap.ziyuzile7200070,R.mipmap.ziyuzile7200071,R.mipmap.ziyuzile7200072
        ,R.mipmap.ziyuzile7200073,R.mipmap.ziyuzile7200074,R.mipmap.ziyuzile7200075,R.mipmap.ziyuzile7200076,R.mipmap.ziyuzile7200077,R.mipmap.ziyuzile7200078,R.mipmap.ziyuzile7200079,R.mipmap.ziyuzile7200080
        ,R.mipmap.ziyuzile7200081,R.mipmap.ziyuzile7200082,R.mipmap.ziyuzile7200083,R.mipmap.ziyuzile7200084,R.mipmap.ziyuzile7200085,R.mipmap.ziyuzile7200086,R.mipmap.ziyuzile7200087,R.mipmap.ziyuzile7200088
        ,R.mipmap.ziyuzile7200089,R.mipmap.ziyuzile7200090,R.mipmap.ziyuzile7200091,R.mipmap.ziyuzile7200092,R.mipmap.ziyuzile7200093,R.mipmap.ziyuzile7200094,R.mipmap.ziyuzile7200095,R.mipmap.ziyuzile7200096
        ,R.mipmap.ziyuzile7200097,R.mipmap.ziyuzile7200098,R.mipmap.ziyuzile7200099,R.mipmap.ziyuzile7200100,R.mipmap.ziyuzile7200101,R.mipmap.ziyuzile7200102,R.mipmap.ziyuzile7200103,R.mipmap.ziyuzile7200104
        ,R.mipmap.ziyuzile7200105,R.mipmap.ziyuzile7200106,R.mipmap.ziyuzile7200107,R.mipmap.ziyuzile7200108,R.mipmap.ziyuzile7200109,R.mipmap.ziyuzile7200110,R.mipmap.ziyuzile7200111,R.mipmap.ziyuzile7200112
        ,R.mipmap.ziyuzile7200113,R.mipmap.ziyuzile7200114,R.mipmap.ziyuzile7200115,R.mipmap.ziyuzile7200116,R.mipmap.ziyuzile7200117,R.mipmap.ziyuzile7200118,R.mipmap.ziyuzile7200119,R.mipmap.ziyuzile7200120
        ,R.mipmap.ziyuzile7200121,R.mipmap.ziyuzile7200122,R.mipmap.ziyuzile7200123,R.mipmap.ziyuzile7200124,R.mipmap.ziyuzile7200125,R.mipmap.ziyuzile7200126,R.mipmap.ziyuzile7200127,R.mipmap.ziyuzile7200128
        ,R.mipmap.ziyuzile7200129,R.mipmap.ziyuzile7200130,R.mipmap.ziyuzile7200131,R.mipmap.ziyuzile7200132,R.mipmap.ziyuzile7200133,R.mipmap.ziyuzile7200134,R.mipmap.ziyuzile7200135,R.mipmap.ziyuzile7200136
        ,R.mipmap.ziyuzile7200137,R.mipmap.ziyuzile7200138,R.mipmap.ziyuzile7200139,R.mipmap.ziyuzile7200140,R.mipmap.ziyuzile7200141,R.mipmap.ziyuzile7200142,R.mipmap.ziyuzile7200143,R.mipmap.ziyuzile7200144
        ,R.mipmap.ziyuzile7200145,R.mipmap.ziyuzile7200146,R.mipmap.ziyuzile7200147,R.mipmap.ziyuzile7200148,R.mipmap.ziyuzile7200149,R.mipmap.ziyuzile7200150,R.mipmap.ziyuzile7200151,R.mipmap.ziyuzile7200152
        ,R.mipmap.ziyuzile7200153,R.mipmap.ziyuzile7200154,R.mipmap.ziyuzile7200155,R.mipmap.ziyuzile7200156,R.mipmap.ziyuzile7200157,R.mipmap.ziyuzile7200158,R.mipmap.ziyuzile7200159,R.mipmap.ziyuzile7200160
        ,R.mipmap.ziyuzile7200161,R.mipmap.ziyuzile7200162,R.mipmap.ziyuzile7200163,R.mipmap.ziyuzile7200164,R.mipmap.ziyuzile7200165,R.mipmap.ziyuzile7200166,R.mipmap.ziyuzile7200167,R.mipmap.ziyuzile7200168
        ,R.mipmap.ziyuzile7200169,R.mipmap.ziyuzile7200170,R.mipmap.ziyuzile7200171,R.mipmap.ziyuzile7200172,R.mipmap.ziyuzile7200173,R.mipmap.ziyuzile7200174,R.mipmap.ziyuzile7200175,R.mipmap.ziyuzile7200176
        ,R.mipmap.ziyuzile7200177,R.mipmap.ziyuzile7200178,R.mipmap.ziyuzile7200179,R.mipmap.ziyuzile7200180,R.mipmap.ziyuzile7200181,R.mipmap.ziyuzile7200182,R.mipmap.ziyuzile7200183,R.mipmap.ziyuzile7200184
        ,R.mipmap.ziyuzile7200185,R.mipmap.ziyuzile7200186,R.mipmap.ziyuzile7200187,R.mipmap.ziyuzile7200188,R.mipmap.ziyuzile7200189,R.mipmap.ziyuzile7200190,R.mipmap.ziyuzile7200191,R.mipmap.ziyuzile7200192
    };
    // At 192 ints the returned array holds about 768 bytes of elements; the images behind these
    // ids are not touched by this method.
    return ziyuzile;
  }
  
  /**
   * Returns 23 ids, jihuo_7200001 through jihuo_7200023, the shortest list in this class.
   */
  public static final int [] jihuo(){
    // Two rows of eight and a row of seven give 23; index i holds jihuo_ with suffix 7200001 + i,
    // so index 22 is the last.
    int [] jihuo = {R.mipmap.jihuo_7200001,R.mipmap.jihuo_7200002,R.mipmap.jihuo_7200003,R.mipmap.jihuo_7200004,R.mipmap.jihuo_7200005,R.mipmap.jihuo_7200006,R.mipmap.jihuo_7200007,R.mipmap.jihuo_7200008
        ,R.mipmap.jihuo_7200009,R.mipmap.jihuo_7200010,R.mipmap.jihuo_7200011,R.mipmap.jihuo_7200012,R.mipmap.jihuo_7200013,R.mipmap.jihuo_7200014,R.mipmap.jihuo_7200015,R.mipmap.jihuo_7200016
        ,R.mipmap.jihuo_7200017,R.mipmap.jihuo_7200018,R.mipmap.jihuo_7200019,R.mipmap.jihuo_7200020,R.mipmap.jihuo_7200021,R.mipmap.jihuo_7200022,R.mipmap.jihuo_7200023
    };
    // Shares the jihuo_ prefix with jihuoqian() but not its numbering: this list uses the
    // 7200001-based suffixes and jihuoqian() uses the 1001-based ones, so no id appears in both
    // results.
    return jihuo;
  }
  
  /**
   * Returns 47 ids, jihuo_1001 through jihuo_1047, drawn from the same jihuo_ prefix as jihuo()
   * but from the four-digit series.
   */
  public static final int [] jihuoqian(){
    // Rows here hold ten ids; four full rows and a final row of seven give 47, and element i maps
    // to suffix 1001 + i, so index 46 is jihuo_1047.
    int [] jihuoqian = {R.mipmap.jihuo_1001,R.mipmap.jihuo_1002,R.mipmap.jihuo_1003,R.mipmap.jihuo_1004,R.mipmap.jihuo_1005,R.mipmap.jihuo_1006,R.mipmap.jihuo_1007,R.mipmap.jihuo_1008,R.mipmap.jihuo_1009,R.mipmap.jihuo_1010
        ,R.mipmap.jihuo_1011,R.mipmap.jihuo_1012,R.mipmap.jihuo_1013,R.mipmap.jihuo_1014,R.mipmap.jihuo_1015,R.mipmap.jihuo_1016,R.mipmap.jihuo_1017,R.mipmap.jihuo_1018,R.mipmap.jihuo_1019,R.mipmap.jihuo_1020
        ,R.mipmap.jihuo_1021,R.mipmap.jihuo_1022,R.mipmap.jihuo_1023,R.mipmap.jihuo_1024,R.mipmap.jihuo_1025,R.mipmap.jihuo_1026,R.mipmap.jihuo_1027,R.mipmap.jihuo_1028,R.mipmap.jihuo_1029,R.mipmap.jihuo_1030
        ,R.mipmap.jihuo_1031,R.mipmap.jihuo_1032,R.mipmap.jihuo_1033,R.mipmap.jihuo_1034,R.mipmap.jihuo_1035,R.mipmap.jihuo_1036,R.mipmap.jihuo_1037,R.mipmap.jihuo_1038,R.mipmap.jihuo_1039,R.mipmap.jihuo_1040
        ,R.mipmap.jihuo_1041,R.mipmap.jihuo_1042,R.mipmap.jihuo_1043,R.mipmap.jihuo_1044,R.mipmap.jihuo_1045,R.mipmap.jihuo_1046,R.mipmap.jihuo_1047
    };
    // The result holds plain ints, so a caller has to resolve each element through the app's
    // resources or a view that accepts a resource id before anything is drawn.
    return jihuoqian;
  }
  
  /**
   * Returns 351 ids, shuimian_1001 through shuimian_1351, the longest list in this class.
   */
  public static final int [] shuimian(){
    // Thirty-five rows of ten plus one lone final id give 351; element i maps to suffix 1001 + i,
    // so index 100 is shuimian_1101 and index 350 is shuimian_1351.
    int [] shuimian = {R.mipmap.shuimian_1001,R.mipmap.shuimian_1002,R.mipmap.shuimian_1003,R.mipmap.shuimian_1004,R.mipmap.shuimian_1005,R.mipmap.shuimian_1006,R.mipmap.shuimian_1007,R.mipmap.shuimian_1008,R.mipmap.shuimian_1009,R.mipmap.shuimian_1010
        ,R.mipmap.shuimian_1011,R.mipmap.shuimian_1012,R.mipmap.shuimian_1013,R.mipmap.shuimian_1014,R.mipmap.shuimian_1015,R.mipmap.shuimian_1016,R.mipmap.shuimian_1017,R.mipmap.shuimian_1018,R.mipmap.shuimian_1019,R.mipmap.shuimian_1020
        ,R.mipmap.shuimian_1021,R.mipmap.shuimian_1022,R.mipmap.shuimian_1023,R.mipmap.shuimian_1024,R.mipmap.shuimian_1025,R.mipmap.shuimian_1026,R.mipmap.shuimian_1027,R.mipmap.shuimian_1028,R.mipmap.shuimian_1029,R.mipmap.shuimian_1030
        ,R.mipmap.shuimian_1031,R.mipmap.shuimian_1032,R.mipmap.shuimian_1033,R.mipmap.shuimian_1034,R.mipmap.shuimian_1035,R.mipmap.shuimian_1036,R.mipmap.shuimian_1037,R.mipmap.shuimian_1038,R.mipmap.shuimian_1039,R.mipmap.shuimian_1040
        ,R.mipmap.shuimian_1041,R.mipmap.shuimian_1042,R.mipmap.shuimian_1043,R.mipmap.shuimian_1044,R.mipmap.shuimian_1045,R.mipmap.shuimian_1046,R.mipmap.shuimian_1047,R.mipmap.shuimian_1048,R.mipmap.shuimian_1049,R.mipmap.shuimian_1050
        ,R.mipmap.shuimian_1051,R.mipmap.shuimian_1052,R.mipmap.shuimian_1053,R.mipmap.shuimian_1054,R.mipmap.shuimian_1055,R.mipmap.shuimian_1056,R.mipmap.shuimian_1057,R.mipmap.shuimian_1058,R.mipmap.shuimian_1059,R.mipmap.shuimian_1060
        ,R.mipmap.shuimian_1061,R.mipmap.shuimian_1062,R.mipmap.shuimian_1063,R.mipmap.shuimian_1064,R.mipmap.shuimian_1065,R.mipmap.shuimian_1066,R.mipmap.shuimian_1067,R.mipmap.shuimian_1068,R.mipmap.shuimian_1069,R.mipmap.shuimian_1070
        ,R.mipmap.shuimian_1071,R.mipmap.shuimian_1072,R.mipmap.shuimian_1073,R.mipmap.shuimian_1074,R.mipmap.shuimian_1075,R.mipmap.shuimian_1076,R.mipmap.shuimian_1077,R.mipmap.shuimian_1078,R.mipmap.shuimian_1079,R.mipmap.shuimian_1080
        ,R.mipmap.shuimian_1081,R.mipmap.shuimian_1082,R.mipmap.shuimian_1083,R.mipmap.shuimian_1084,R.mipmap.shuimian_1085,R.mipmap.shuimian_1086,R.mipmap.shuimian_1087,R.mipmap.shuimian_1088,R.mipmap.shuimian_1089,R.mipmap.shuimian_1090
        ,R.mipmap.shuimian_1091,R.mipmap.shuimian_1092,R.mipmap.shuimian_1093,R.mipmap.shuimian_1094,R.mipmap.shuimian_1095,R.mipmap.shuimian_1096,R.mipmap.shuimian_1097,R.mipmap.shuimian_1098,R.mipmap.shuimian_1099,R.mipmap.shuimian_1100
        ,R.mipmap.shuimian_1101,R.mipmap.shuimian_1102,R.mipmap.shuimian_1103,R.mipmap.shuimian_1104,R.mipmap.shuimian_1105,R.mipmap.shuimian_1106,R.mipmap.shuimian_1107,R.mipmap.shuimian_1108,R.mipmap.shuimian_1109,R.mipmap.shuimian_1110
        ,R.mipmap.shuimian_1111,R.mipmap.shuimian_1112,R.mipmap.shuimian_1113,R.mipmap.shuimian_1114,R.mipmap.shuimian_1115,R.mipmap.shuimian_1116,R.mipmap.shuimian_1117,R.mipmap.shuimian_1118,R.mipmap.shuimian_1119,R.mipmap.shuimian_1120
        ,R.mipmap.shuimian_1121,R.mipmap.shuimian_1122,R.mipmap.shuimian_1123,R.mipmap.shuimian_1124,R.mipmap.shuimian_1125,R.mipmap.shuimian_1126,R.mipmap.shuimian_1127,R.mipmap.shuimian_1128,R.mipmap.shuimian_1129,R.mipmap.shuimian_1130
        ,R.mipmap.shuimian_1131,R.mipmap.shuimian_1132,R.mipmap.shuimian_1133,R.mipmap.shuimian_1134,R.mipmap.shuimian_1135,R.mipmap.shuimian_1136,R.mipmap.shuimian_1137,R.mipmap.shuimian_1138,R.mipmap.shuimian_1139,R.mipmap.shuimian_1140
        ,R.mipmap.shuimian_1141,R.mipmap.shuimian_1142,R.mipmap.shuimian_1143,R.mipmap.shuimian_1144,R.mipmap.shuimian_1145,R.mipmap.shuimian_1146,R.mipmap.shuimian_1147,R.mipmap.shuimian_1148,R.mipmap.shuimian_1149,R.mipmap.shuimian_1150
        ,R.mipmap.shuimian_1151,R.mipmap.shuimian_1152,R.mipmap.shuimian_1153,R.mipmap.shuimian_1154,R.mipmap.shuimian_1155,R.mipmap.shuimian_1156,R.mipmap.shuimian_1157,R.mipmap.shuimian_1158,R.mipmap.shuimian_1159,R.mipmap.shuimian_1160
        ,R.mipmap.shuimian_1161,R.mipmap.shuimian_1162,R.mipmap.shuimian_1163,R.mipmap.shuimian_1164,R.mipmap.shuimian_1165,R.mipmap.shuimian_1166,R.mipmap.shuimian_1167,R.mipmap.shuimian_1168,R.mipmap.shuimian_1169,R.mipmap.shuimian_1170
        ,R.mipmap.shuimian_1171,R.mipmap.shuimian_1172,R.mipmap.shuimian_1173,R.mipmap.shuimian_1174,R.mipmap.shuimian_1175,R.mipmap.shuimian_1176,R.mipmap.shuimian_1177,R.mipmap.shuimian_1178,R.mipmap.shuimian_1179,R.mipmap.shuimian_1180
        ,R.mipmap.shuimian_1181,R.mipmap.shuimian_1182,R.mipmap.shuimian_1183,R.mipmap.shuimian_1184,R.mipmap.shuimian_1185,R.mipmap.shuimian_1186,R.mipmap.shuimian_1187,R.mipmap.shuimian_1188,R.mipmap.shuimian_1189,R.mipmap.shuimian_1190
        ,R.mipmap.shuimian_1191,R.mipmap.shuimian_1192,R.mipmap.shuimian_1193,R.mipmap.shuimian_1194,R.mipmap.shuimian_1195,R.mipmap.shuimian_1196,R.mipmap.shuimian_1197,R.mipmap.shuimian_1198,R.mipmap.shuimian_1199,R.mipmap.shuimian_1200
        ,R.mipmap.shuimian_1201,R.mipmap.shuimian_1202,R.mipmap.shuimian_1203,R.mipmap.shuimian_1204,R.mipmap.shuimian_1205,R.mipmap.shuimian_1206,R.mipmap.shuimian_1207,R.mipmap.shuimian_1208,R.mipmap.shuimian_1209,R.mipmap.shuimian_1210
        ,R.mipmap.shuimian_1211,R.mipmap.shuimian_1212,R.mipmap.shuimian_1213,R.mipmap.shuimian_1214,R.mipmap.shuimian_1215,R.mipmap.shuimian_1216,R.mipmap.shuimian_1217,R.mipmap.shuimian_1218,R.mipmap.shuimian_1219,R.mipmap.shuimian_1220
        ,R.mipmap.shuimian_1221,R.mipmap.shuimian_1222,R.mipmap.shuimian_1223,R.mipmap.shuimian_1224,R.mipmap.shuimian_1225,R.mipmap.shuimian_1226,R.mipmap.shuimian_1227,R.mipmap.shuimian_1228,R.mipmap.shuimian_1229,R.mipmap.shuimian_1230
        ,R.mipmap.shuimian_1231,R.mipmap.shuimian_1232,R.mipmap.shuimian_1233,R.mipmap.shuimian_1234,R.mipmap.shuimian_1235,R.mipmap.shuimian_1236,R.mipmap.shuimian_1237,R.mipmap.shuimian_1238,R.mipmap.shuimian_1239,R.mipmap.shuimian_1240
        ,R.mipmap.shuimian_1241,R.mipmap.shuimian_1242,R.mipmap.shuimian_1243,R.mipmap.shuimian_1244,R.mipmap.shuimian_1245,R.mipmap.shuimian_1246,R.mipmap.shuimian_1247,R.mipmap.shuimian_1248,R.mipmap.shuimian_1249,R.mipmap.shuimian_1250
        ,R.mipmap.shuimian_1251,R.mipmap.shuimian_1252,R.mipmap.shuimian_1253,R.mipmap.shuimian_1254,R.mipmap.shuimian_1255,R.mipmap.shuimian_1256,R.mipmap.shuimian_1257,R.mipmap.shuimian_1258,R.mipmap.shuimian_1259,R.mipmap.shuimian_1260
        ,R.mipmap.shuimian_1261,R.mipmap.shuimian_1262,R.mipmap.shuimian_1263,R.mipmap.shuimian_1264,R.mipmap.shuimian_1265,R.mipmap.shuimian_1266,R.mipmap.shuimian_1267,R.mipmap.shuimian_1268,R.mipmap.shuimian_1269,R.mipmap.shuimian_1270
        ,R.mipmap.shuimian_1271,R.mipmap.shuimian_1272,R.mipmap.shuimian_1273,R.mipmap.shuimian_1274,R.mipmap.shuimian_1275,R.mipmap.shuimian_1276,R.mipmap.shuimian_1277,R.mipmap.shuimian_1278,R.mipmap.shuimian_1279,R.mipmap.shuimian_1280
        ,R.mipmap.shuimian_1281,R.mipmap.shuimian_1282,R.mipmap.shuimian_1283,R.mipmap.shuimian_1284,R.mipmap.shuimian_1285,R.mipmap.shuimian_1286,R.mipmap.shuimian_1287,R.mipmap.shuimian_1288,R.mipmap.shuimian_1289,R.mipmap.shuimian_1290
        ,R.mipmap.shuimian_1291,R.mipmap.shuimian_1292,R.mipmap.shuimian_1293,R.mipmap.shuimian_1294,R.mipmap.shuimian_1295,R.mipmap.shuimian_1296,R.mipmap.shuimian_1297,R.mipmap.shuimian_1298,R.mipmap.shuimian_1299,R.mipmap.shuimian_1300
        ,R.mipmap.shuimian_1301,R.mipmap.shuimian_1302,R.mipmap.shuimian_1303,R.mipmap.shuimian_1304,R.mipmap.shuimian_1305,R.mipmap.shuimian_1306,R.mipmap.shuimian_1307,R.mipmap.shuimian_1308,R.mipmap.shuimian_1309,R.mipmap.shuimian_1310
        ,R.mipmap.shuimian_1311,R.mipmap.shuimian_1312,R.mipmap.shuimian_1313,R.mipmap.shuimian_1314,R.mipmap.shuimian_1315,R.mipmap.shuimian_1316,R.mipmap.shuimian_1317,R.mipmap.shuimian_1318,R.mipmap.shuimian_1319,R.mipmap.shuimian_1320
        ,R.mipmap.shuimian_1321,R.mipmap.shuimian_1322,R.mipmap.shuimian_1323,R.mipmap.shuimian_1324,R.mipmap.shuimian_1325,R.mipmap.shuimian_1326,R.mipmap.shuimian_1327,R.mipmap.shuimian_1328,R.mipmap.shuimian_1329,R.mipmap.shuimian_1330
        ,R.mipmap.shuimian_1331,R.mipmap.shuimian_1332,R.mipmap.shuimian_1333,R.mipmap.shuimian_1334,R.mipmap.shuimian_1335,R.mipmap.shuimian_1336,R.mipmap.shuimian_1337,R.mipmap.shuimian_1338,R.mipmap.shuimian_1339,R.mipmap.shuimian_1340
        ,R.mipmap.shuimian_1341,R.mipmap.shuimian_1342,R.mipmap.shuimian_1343,R.mipmap.shuimian_1344,R.mipmap.shuimian_1345,R.mipmap.shuimian_1346,R.mipmap.shuimian_1347,R.mipmap.shuimian_1348,R.mipmap.shuimian_1349,R.mipmap.shuimian_1350
        ,R.mipmap.shuimian_1351
    };
    // Every call rebuilds all 351 elements, so a caller that asks for this list repeatedly repeats
    // that work each time; keeping the returned array avoids it.
    return shuimian;
  }

  /**
   * Returns 30 ids with suffixes 7200004 through 7200033, so element i holds tanlian1_ with suffix
   * 7200004 + i; index 0 is tanlian1_7200004 and index 29 is tanlian1_7200033.
   */
  public static final int [] tanlian1(){
    // The first row holds nine ids and the next three hold seven each: 9 + 7 + 7 + 7 = 30. The
    // closing brace ends the initializer on the last row, so a new id must go before it.
    int [] tanlian1 = {R.mipmap.tanlian1_7200004,R.mipmap.tanlian1_7200005,R.mipmap.tanlian1_7200006,R.mipmap.tanlian1_7200007,R.mipmap.tanlian1_7200008,R.mipmap.tanlian1_7200009,R.mipmap.tanlian1_7200010,R.mipmap.tanlian1_7200011,R.mipmap.tanlian1_7200012
    ,R.mipmap.tanlian1_7200013,R.mipmap.tanlian1_7200014,R.mipmap.tanlian1_7200015,R.mipmap.tanlian1_7200016,R.mipmap.tanlian1_7200017,R.mipmap.tanlian1_7200018,R.mipmap.tanlian1_7200019
    ,R.mipmap.tanlian1_7200020,R.mipmap.tanlian1_7200021,R.mipmap.tanlian1_7200022,R.mipmap.tanlian1_7200023,R.mipmap.tanlian1_7200024,R.mipmap.tanlian1_7200025,R.mipmap.tanlian1_7200026
    ,R.mipmap.tanlian1_7200027,R.mipmap.tanlian1_7200028,R.mipmap.tanlian1_7200029,R.mipmap.tanlian1_7200030,R.mipmap.tanlian1_7200031,R.mipmap.tanlian1_7200032,R.mipmap.tanlian1_7200033};
    // As with every list here, the caller receives its own array, and its length of 30 is the
    // bound a loop over this result should use.
    return tanlian1;
  }
  
  /**
   * Returns 27 ids, tanlian2_7200003 through tanlian2_7200029. Its suffix run starts one lower and
   * ends four lower than tanlian1's, so the two lists differ in length by three and cannot share
   * index bounds.
   */
  public static final int [] tanlian2(){
    // Rows of six, seven, seven and seven give 27; element i holds tanlian2_ with suffix 7200003 +
    // i, so index 26 is tanlian2_7200029.
    int [] tanlian2 = {R.mipmap.tanlian2_7200003,R.mipmap.tanlian2_7200004,R.mipmap.tanlian2_7200005,R.mipmap.tanlian2_7200006,R.mipmap.tanlian2_7200007,R.mipmap.tanlian2_7200008
        ,R.mipmap.tanlian2_7200009,R.mipmap.tanlian2_7200010,R.mipmap.tanlian2_7200011,R.mipmap.tanlian2_7200012,R.mipmap.tanlian2_7200013,R.mipmap.tanlian2_7200014,R.mipmap.tanlian2_7200015
        ,R.mipmap.tanlian2_7200016,R.mipmap.tanlian2_7200017,R.mipmap.tanlian2_7200018,R.mipmap.tanlian2_7200019,R.mipmap.tanlian2_7200020,R.mipmap.tanlian2_7200021,R.mipmap.tanlian2_7200022
        ,R.mipmap.tanlian2_7200023,R.mipmap.tanlian2_7200024,R.mipmap.tanlian2_7200025,R.mipmap.tanlian2_7200026,R.mipmap.tanlian2_7200027,R.mipmap.tanlian2_7200028,R.mipmap.tanlian2_7200029};
    // Index 26 is the last valid position; reading index 27, which is valid for tanlian1's result,
    // throws ArrayIndexOutOfBoundsException here.
    return tanlian2;
  }

  // Frames are taken from the yougeboshenchu_ resources.
  public static final int[] zuogeboshenchu() {
    // Holds 62 ids with suffixes 7200002 through 7200063. Six rows of ten plus a final row of two
    // give 62, and element i maps to suffix 7200002 + i, so index 61 carries suffix 7200063.
    int[] arr ={ R.mipmap.yougeboshenchu_7200002,R.mipmap.yougeboshenchu_7200003,R.mipmap.yougeboshenchu_7200004,R.mipmap.yougeboshenchu_7200005,R.mipmap.yougeboshenchu_7200006,R.mipmap.yougeboshenchu_7200007,R.mipmap.yougeboshenchu_7200008,R.mipmap.yougeboshenchu_7200009,R.mipmap.yougeboshenchu_7200010,R.mipmap.yougeboshenchu_7200011
    ,R.mipmap.yougeboshenchu_7200012,R.mipmap.yougeboshenchu_7200013,R.mipmap.yougeboshenchu_7200014,R.mipmap.yougeboshenchu_7200015,R.mipmap.yougeboshenchu_7200016,R.mipmap.yougeboshenchu_7200017,R.mipmap.yougeboshenchu_7200018,R.mipmap.yougeboshenchu_7200019,R.mipmap.yougeboshenchu_7200020,R.mipmap.yougeboshenchu_7200021
    ,R.mipmap.yougeboshenchu_7200022,R.mipmap.yougeboshenchu_7200023,R.mipmap.yougeboshenchu_7200024,R.mipmap.yougeboshenchu_7200025,R.mipmap.yougeboshenchu_7200026,R.mipmap.yougeboshenchu_7200027,R.mipmap.yougeboshenchu_7200028,R.mipmap.yougeboshenchu_7200029,R.mipmap.yougeboshenchu_7200030,R.mipmap.yougeboshenchu_7200031
    ,R.mipmap.yougeboshenchu_7200032,R.mipmap.yougeboshenchu_7200033,R.mipmap.yougeboshenchu_7200034,R.mipmap.yougeboshenchu_7200035,R.mipmap.yougeboshenchu_7200036,R.mipmap.yougeboshenchu_7200037,R.mipmap.yougeboshenchu_7200038,R.mipmap.yougeboshenchu_7200039,R.mipmap.yougeboshenchu_7200040,R.mipmap.yougeboshenchu_7200041
    ,R.mipmap.yougeboshenchu_7200042,R.mipmap.yougeboshenchu_7200043,R.mipmap.yougeboshenchu_7200044,R.mipmap.yougeboshenchu_7200045,R.mipmap.yougeboshenchu_7200046,R.mipmap.yougeboshenchu_7200047,R.mipmap.yougeboshenchu_7200048,R.mipmap.yougeboshenchu_7200049,R.mipmap.yougeboshenchu_7200050,R.mipmap.yougeboshenchu_7200051
    ,R.mipmap.yougeboshenchu_7200052,R.mipmap.yougeboshenchu_7200053,R.mipmap.yougeboshenchu_7200054,R.mipmap.yougeboshenchu_7200055,R.mipmap.yougeboshenchu_7200056,R.mipmap.yougeboshenchu_7200057,R.mipmap.yougeboshenchu_7200058,R.mipmap.yougeboshenchu_7200059,R.mipmap.yougeboshenchu_7200060,R.mipmap.yougeboshenchu_7200061
    ,R.mipmap.yougeboshenchu_7200062,R.mipmap.yougeboshenchu_7200063};
    // Length and suffix range match yougeboshenchu() exactly, 62 elements each from 7200002 to
    // 7200063, so an index valid for one result is valid for the other.
    return arr;
  }

  // Frames are taken from the zuogeboshenchu_ resources.
  public static final int[] yougeboshenchu() {
    // Laid out like the array in zuogeboshenchu(): 62 ids with element i at suffix 7200002 + i,
    // differing only in the resource prefix.
    int[] arr ={  R.mipmap.zuogeboshenchu_7200002,R.mipmap.zuogeboshenchu_7200003,R.mipmap.zuogeboshenchu_7200004,R.mipmap.zuogeboshenchu_7200005,R.mipmap.zuogeboshenchu_7200006,R.mipmap.zuogeboshenchu_7200007,R.mipmap.zuogeboshenchu_7200008,R.mipmap.zuogeboshenchu_7200009,R.mipmap.zuogeboshenchu_7200010,R.mipmap.zuogeboshenchu_7200011
    ,R.mipmap.zuogeboshenchu_7200012,R.mipmap.zuogeboshenchu_7200013,R.mipmap.zuogeboshenchu_7200014,R.mipmap.zuogeboshenchu_7200015,R.mipmap.zuogeboshenchu_7200016,R.mipmap.zuogeboshenchu_7200017,R.mipmap.zuogeboshenchu_7200018,R.mipmap.zuogeboshenchu_7200019,R.mipmap.zuogeboshenchu_7200020,R.mipmap.zuogeboshenchu_7200021
    ,R.mipmap.zuogeboshenchu_7200022,R.mipmap.zuogeboshenchu_7200023,R.mipmap.zuogeboshenchu_7200024,R.mipmap.zuogeboshenchu_7200025,R.mipmap.zuogeboshenchu_7200026,R.mipmap.zuogeboshenchu_7200027,R.mipmap.zuogeboshenchu_7200028,R.mipmap.zuogeboshenchu_7200029,R.mipmap.zuogeboshenchu_7200030,R.mipmap.zuogeboshenchu_7200031
    ,R.mipmap.zuogeboshenchu_7200032,R.mipmap.zuogeboshenchu_7200033,R.mipmap.zuogeboshenchu_7200034,R.mipmap.zuogeboshenchu_7200035,R.mipmap.zuogeboshenchu_7200036,R.mipmap.zuogeboshenchu_7200037,R.mipmap.zuogeboshenchu_7200038,R.mipmap.zuogeboshenchu_7200039,R.mipmap.zuogeboshenchu_7200040,R.mipmap.zuogeboshenchu_7200041
    ,R.mipmap.zuogeboshenchu_7200042,R.mipmap.zuogeboshenchu_7200043,R.mipmap.zuogeboshenchu_7200044,R.mipmap.zuogeboshenchu_7200045,R.mipmap.zuogeboshenchu_7200046,R.mipmap.zuogeboshenchu_7200047,R.mipmap.zuogeboshenchu_7200048,R.mipmap.zuogeboshenchu_7200049,R.mipmap.zuogeboshenchu_7200050,R.mipmap.zuogeboshenchu_7200051
    ,R.mipmap.zuogeboshenchu_7200052,R.mipmap.zuogeboshenchu_7200053,R.mipmap.zuogeboshenchu_7200054,R.mipmap.zuogeboshenchu_7200055,R.mipmap.zuogeboshenchu_7200056,R.mipmap.zuogeboshenchu_7200057,R.mipmap.zuogeboshenchu_7200058,R.mipmap.zuogeboshenchu_7200059,R.mipmap.zuogeboshenchu_7200060,R.mipmap.zuogeboshenchu_7200061
    ,R.mipmap.zuogeboshenchu_7200062,R.mipmap.zuogeboshenchu_7200063};
    // The array is new on each call, and the two methods share no storage, so changing one result
    // leaves the other unchanged.
    return arr;
  }

}
