/*
 * Holds two groups of public constants and no behaviour: 350 int values, all between 0 and 0x40
 * (64), and 130 int arrays of much larger values. Nothing in the class ties a given RES_ID
 * constant to a given RES_ARRAY. That pairing is made by the code that reads them, which picks an
 * element by its position. An index is therefore valid only when it is smaller than the length of
 * the array it is used with. The int constants are compile-time constants that javac copies into
 * each caller. The arrays are shared objects built once, when the class is initialized.
 */
package app.resources;

// Attribute indices and the attribute id arrays they index into.
public final class ResourceIds {
    /**
     * 0x11 is 17. Because this is a static final int with a constant initializer, javac writes 17
     * directly into every class that reads it. Changing the value here has no effect on those
     * classes until they are recompiled. As an example of range, RES_ARRAY_1 has 29 entries, so 17
     * is a valid position there, and RES_ARRAY_1[17] reads 2130969026.
     */
    public static final int RES_ID_1 = 0x00000011;
    /**
     * 0x0b is 11. The leading zeros in these eight-digit hex literals do not change the value.
     */
    public static final int RES_ID_2 = 0x0000000b;
    /**
     * Several names hold equal values; RES_ID_3 and RES_ID_6 are both 2. At run time code cannot
     * tell which name produced a 2. Placing both names as case labels in one switch fails to
     * compile, because the labels would be duplicates.
     */
    public static final int RES_ID_3 = 0x00000002;
    public static final int RES_ID_4 = 0x00000006;
    public static final int RES_ID_5 = 0x00000008;
    public static final int RES_ID_6 = 0x00000002;
    /**
     * 0x26 is 38, the first of a rising run of larger values that recurs through the list. Used as
     * an index, 38 needs an array of at least 39 entries. Against RES_ARRAY_1, which has 29, it
     * would throw ArrayIndexOutOfBoundsException.
     */
    public static final int RES_ID_7 = 0x00000026;
    public static final int RES_ID_8 = 0x00000012;
    public static final int RES_ID_9 = 0x0000000c;
    public static final int RES_ID_10 = 0x00000007;
    public static final int RES_ID_11 = 0x00000009;
    public static final int RES_ID_12 = 0x00000003;
    /**
     * 0x27 is 39, one more than RES_ID_7, continuing the rising run of large values.
     */
    public static final int RES_ID_13 = 0x00000027;
    public static final int RES_ID_14 = 0x00000013;
    public static final int RES_ID_15 = 0x0000000d;
    public static final int RES_ID_16 = 0x00000008;
    public static final int RES_ID_17 = 0x00000004;
    public static final int RES_ID_18 = 0x00000028;
    /**
     * Zero selects the first element. It is valid for any array with at least one entry, but it
     * still throws on RES_ARRAY_4, which has none.
     */
    public static final int RES_ID_19 = 0x00000000;
    public static final int RES_ID_20 = 0x00000014;
    public static final int RES_ID_21 = 0x0000000e;
    public static final int RES_ID_22 = 0x00000009;
    public static final int RES_ID_23 = 0x00000005;
    /**
     * 0x2a is 42.
     */
    public static final int RES_ID_24 = 0x00000029;
    public static final int RES_ID_25 = 0x00000001;
    public static final int RES_ID_26 = 0x00000015;
    public static final int RES_ID_27 = 0x0000000f;
    public static final int RES_ID_28 = 0x00000006;
    public static final int RES_ID_29 = 0x0000002a;
    public static final int RES_ID_30 = 0x00000002;
    public static final int RES_ID_31 = 0x00000016;
    public static final int RES_ID_32 = 0x00000010;
    /**
     * Another zero, like RES_ID_19. Equal values here mean only that both read the first slot of
     * whatever array each is used with.
     */
    public static final int RES_ID_33 = 0x00000000;
    public static final int RES_ID_34 = 0x00000007;
    public static final int RES_ID_35 = 0x0000002b;
    public static final int RES_ID_36 = 0x00000003;
    public static final int RES_ID_37 = 0x00000017;
    public static final int RES_ID_38 = 0x00000011;
    public static final int RES_ID_39 = 0x00000001;
    public static final int RES_ID_40 = 0x00000000;
    public static final int RES_ID_41 = 0x00000008;
    /**
     * 0x2c is 44.
     */
    public static final int RES_ID_42 = 0x0000002c;
    public static final int RES_ID_43 = 0x00000004;
    public static final int RES_ID_44 = 0x00000018;
    public static final int RES_ID_45 = 0x00000012;
    public static final int RES_ID_46 = 0x00000002;
    public static final int RES_ID_47 = 0x00000000;
    public static final int RES_ID_48 = 0x00000001;
    public static final int RES_ID_49 = 0x00000009;
    /**
     * 0x2d is 45.
     */
    public static final int RES_ID_50 = 0x0000002d;
    public static final int RES_ID_51 = 0x00000005;
    public static final int RES_ID_52 = 0x00000019;
    public static final int RES_ID_53 = 0x00000013;
    public static final int RES_ID_54 = 0x00000003;
    public static final int RES_ID_55 = 0x00000001;
    public static final int RES_ID_56 = 0x00000002;
    public static final int RES_ID_57 = 0x0000000a;
    public static final int RES_ID_58 = 0x0000002e;
    public static final int RES_ID_59 = 0x00000006;
    public static final int RES_ID_60 = 0x0000001a;
    public static final int RES_ID_61 = 0x00000004;
    public static final int RES_ID_62 = 0x00000002;
    public static final int RES_ID_63 = 0x00000003;
    public static final int RES_ID_64 = 0x0000000c;
    /**
     * 0x2f is 47.
     */
    public static final int RES_ID_65 = 0x0000002f;
    public static final int RES_ID_66 = 0x0000001b;
    public static final int RES_ID_67 = 0x00000000;
    public static final int RES_ID_68 = 0x00000005;
    public static final int RES_ID_69 = 0x00000003;
    public static final int RES_ID_70 = 0x00000004;
    public static final int RES_ID_71 = 0x0000000e;
    /**
     * 0x30 is 48.
     */
    public static final int RES_ID_72 = 0x00000030;
    public static final int RES_ID_73 = 0x0000001c;
    public static final int RES_ID_74 = 0x00000001;
    public static final int RES_ID_75 = 0x00000006;
    public static final int RES_ID_76 = 0x00000004;
    public static final int RES_ID_77 = 0x00000005;
    public static final int RES_ID_78 = 0x00000031;
    public static final int RES_ID_79 = 0x0000001d;
    public static final int RES_ID_80 = 0x00000007;
    public static final int RES_ID_81 = 0x00000005;
    public static final int RES_ID_82 = 0x00000006;
    public static final int RES_ID_83 = 0x00000000;
    public static final int RES_ID_84 = 0x00000032;
    public static final int RES_ID_85 = 0x0000001e;
    public static final int RES_ID_86 = 0x00000008;
    public static final int RES_ID_87 = 0x00000006;
    public static final int RES_ID_88 = 0x00000007;
    public static final int RES_ID_89 = 0x00000033;
    /**
     * 0x00, the same as the zeros above.
     */
    public static final int RES_ID_90 = 0x00000000;
    public static final int RES_ID_91 = 0x0000001f;
    public static final int RES_ID_92 = 0x00000009;
    public static final int RES_ID_93 = 0x00000007;
    public static final int RES_ID_94 = 0x00000000;
    public static final int RES_ID_95 = 0x00000034;
    public static final int RES_ID_96 = 0x00000001;
    public static final int RES_ID_97 = 0x00000020;
    public static final int RES_ID_98 = 0x00000008;
    public static final int RES_ID_99 = 0x00000001;
    public static final int RES_ID_100 = 0x00000035;
    public static final int RES_ID_101 = 0x00000002;
    public static final int RES_ID_102 = 0x00000021;
    /**
     * RES_ID_103 and RES_ID_104 are both 0, one after the other. Equal values side by side are not
     * a sign of a sequence.
     */
    public static final int RES_ID_103 = 0x00000000;
    public static final int RES_ID_104 = 0x00000000;
    public static final int RES_ID_105 = 0x00000009;
    public static final int RES_ID_106 = 0x00000002;
    /**
     * 0x36 is 54. The next value in this rising run, at RES_ID_114, is 0x39. The run therefore
     * passes over 0x37 and 0x38, so code must not assume its steps are one apart.
     */
    public static final int RES_ID_107 = 0x00000036;
    public static final int RES_ID_108 = 0x00000003;
    public static final int RES_ID_109 = 0x00000022;
    public static final int RES_ID_110 = 0x00000001;
    public static final int RES_ID_111 = 0x00000001;
    public static final int RES_ID_112 = 0x0000000a;
    public static final int RES_ID_113 = 0x00000003;
    /**
     * 0x39 is 57, the step after RES_ID_107's 0x36 in the rising run.
     */
    public static final int RES_ID_114 = 0x00000039;
    public static final int RES_ID_115 = 0x00000004;
    public static final int RES_ID_116 = 0x00000023;
    public static final int RES_ID_117 = 0x00000002;
    public static final int RES_ID_118 = 0x00000002;
    public static final int RES_ID_119 = 0x0000000b;
    public static final int RES_ID_120 = 0x00000004;
    /**
     * 0x3a is 58.
     */
    public static final int RES_ID_121 = 0x0000003a;
    public static final int RES_ID_122 = 0x00000005;
    public static final int RES_ID_123 = 0x00000024;
    public static final int RES_ID_124 = 0x00000003;
    public static final int RES_ID_125 = 0x00000003;
    public static final int RES_ID_126 = 0x0000000c;
    public static final int RES_ID_127 = 0x00000005;
    public static final int RES_ID_128 = 0x0000003b;
    public static final int RES_ID_129 = 0x00000006;
    public static final int RES_ID_130 = 0x00000025;
    public static final int RES_ID_131 = 0x00000004;
    public static final int RES_ID_132 = 0x0000000d;
    public static final int RES_ID_133 = 0x00000006;
    public static final int RES_ID_134 = 0x0000003c;
    public static final int RES_ID_135 = 0x00000007;
    public static final int RES_ID_136 = 0x00000027;
    public static final int RES_ID_137 = 0x00000005;
    public static final int RES_ID_138 = 0x0000000e;
    public static final int RES_ID_139 = 0x00000007;
    /**
     * 0x3d is 61.
     */
    public static final int RES_ID_140 = 0x0000003d;
    public static final int RES_ID_141 = 0x00000008;
    public static final int RES_ID_142 = 0x00000028;
    public static final int RES_ID_143 = 0x00000000;
    public static final int RES_ID_144 = 0x00000006;
    public static final int RES_ID_145 = 0x0000000f;
    public static final int RES_ID_146 = 0x00000008;
    public static final int RES_ID_147 = 0x0000003e;
    public static final int RES_ID_148 = 0x00000009;
    public static final int RES_ID_149 = 0x00000029;
    public static final int RES_ID_150 = 0x0000000a;
    public static final int RES_ID_151 = 0x00000010;
    public static final int RES_ID_152 = 0x00000000;
    public static final int RES_ID_153 = 0x00000009;
    /**
     * 0x3f is 63.
     */
    public static final int RES_ID_154 = 0x0000003f;
    public static final int RES_ID_155 = 0x0000000a;
    public static final int RES_ID_156 = 0x00000000;
    public static final int RES_ID_157 = 0x00000000;
    public static final int RES_ID_158 = 0x0000000b;
    public static final int RES_ID_159 = 0x00000011;
    public static final int RES_ID_160 = 0x00000001;
    public static final int RES_ID_161 = 0x0000000a;
    /**
     * 0x40 is 64, the largest value among all the constants. Only an array of 65 or more entries
     * can take it as an index. RES_ARRAY_120 has exactly 65, so 64 is its last valid position,
     * where it holds 2130969434.
     */
    public static final int RES_ID_162 = 0x00000040;
    public static final int RES_ID_163 = 0x0000000b;
    public static final int RES_ID_164 = 0x00000000;
    public static final int RES_ID_165 = 0x00000001;
    public static final int RES_ID_166 = 0x00000001;
    public static final int RES_ID_167 = 0x00000012;
    public static final int RES_ID_168 = 0x00000002;
    public static final int RES_ID_169 = 0x0000000b;
    public static final int RES_ID_170 = 0x0000000c;
    public static final int RES_ID_171 = 0x00000001;
    public static final int RES_ID_172 = 0x00000002;
    public static final int RES_ID_173 = 0x00000000;
    public static final int RES_ID_174 = 0x00000013;
    public static final int RES_ID_175 = 0x00000003;
    public static final int RES_ID_176 = 0x0000000c;
    public static final int RES_ID_177 = 0x00000000;
    public static final int RES_ID_178 = 0x0000000d;
    public static final int RES_ID_179 = 0x00000002;
    /**
     * 0x00. From here on the values stay in the low range, 0 to 0x25 (37), so they fit shorter
     * arrays than the earlier run near 64 does.
     */
    public static final int RES_ID_180 = 0x00000000;
    public static final int RES_ID_181 = 0x00000003;
    public static final int RES_ID_182 = 0x00000001;
    public static final int RES_ID_183 = 0x00000014;
    public static final int RES_ID_184 = 0x00000004;
    public static final int RES_ID_185 = 0x0000000d;
    public static final int RES_ID_186 = 0x00000001;
    public static final int RES_ID_187 = 0x0000000e;
    public static final int RES_ID_188 = 0x00000003;
    public static final int RES_ID_189 = 0x00000001;
    public static final int RES_ID_190 = 0x00000004;
    public static final int RES_ID_191 = 0x00000005;
    public static final int RES_ID_192 = 0x0000000e;
    public static final int RES_ID_193 = 0x00000002;
    public static final int RES_ID_194 = 0x0000000f;
    public static final int RES_ID_195 = 0x00000004;
    public static final int RES_ID_196 = 0x00000002;
    public static final int RES_ID_197 = 0x00000005;
    public static final int RES_ID_198 = 0x00000000;
    public static final int RES_ID_199 = 0x00000006;
    public static final int RES_ID_200 = 0x0000000f;
    public static final int RES_ID_201 = 0x00000010;
    public static final int RES_ID_202 = 0x00000005;
    public static final int RES_ID_203 = 0x00000003;
    public static final int RES_ID_204 = 0x00000006;
    public static final int RES_ID_205 = 0x00000001;
    public static final int RES_ID_206 = 0x00000007;
    public static final int RES_ID_207 = 0x00000010;
    public static final int RES_ID_208 = 0x00000006;
    public static final int RES_ID_209 = 0x00000004;
    public static final int RES_ID_210 = 0x00000007;
    public static final int RES_ID_211 = 0x00000008;
    public static final int RES_ID_212 = 0x00000011;
    public static final int RES_ID_213 = 0x00000005;
    public static final int RES_ID_214 = 0x00000008;
    /**
     * Zero again.
     */
    public static final int RES_ID_215 = 0x00000000;
    public static final int RES_ID_216 = 0x00000009;
    public static final int RES_ID_217 = 0x00000012;
    public static final int RES_ID_218 = 0x00000003;
    public static final int RES_ID_219 = 0x00000006;
    public static final int RES_ID_220 = 0x00000009;
    public static final int RES_ID_221 = 0x00000001;
    public static final int RES_ID_222 = 0x0000000a;
    public static final int RES_ID_223 = 0x00000013;
    public static final int RES_ID_224 = 0x00000000;
    public static final int RES_ID_225 = 0x00000007;
    public static final int RES_ID_226 = 0x0000000a;
    public static final int RES_ID_227 = 0x00000000;
    public static final int RES_ID_228 = 0x0000000b;
    public static final int RES_ID_229 = 0x00000014;
    public static final int RES_ID_230 = 0x00000000;
    public static final int RES_ID_231 = 0x00000001;
    public static final int RES_ID_232 = 0x00000008;
    public static final int RES_ID_233 = 0x0000000b;
    public static final int RES_ID_234 = 0x00000000;
    /**
     * 0x0d is 13.
     */
    public static final int RES_ID_235 = 0x0000000c;
    public static final int RES_ID_236 = 0x00000015;
    public static final int RES_ID_237 = 0x00000001;
    public static final int RES_ID_238 = 0x00000009;
    public static final int RES_ID_239 = 0x0000000c;
    public static final int RES_ID_240 = 0x00000001;
    public static final int RES_ID_241 = 0x0000000d;
    public static final int RES_ID_242 = 0x00000016;
    public static final int RES_ID_243 = 0x00000000;
    public static final int RES_ID_244 = 0x00000002;
    public static final int RES_ID_245 = 0x00000000;
    public static final int RES_ID_246 = 0x0000000a;
    public static final int RES_ID_247 = 0x0000000d;
    public static final int RES_ID_248 = 0x00000002;
    public static final int RES_ID_249 = 0x0000000e;
    public static final int RES_ID_250 = 0x00000017;
    public static final int RES_ID_251 = 0x00000001;
    public static final int RES_ID_252 = 0x00000003;
    public static final int RES_ID_253 = 0x00000001;
    public static final int RES_ID_254 = 0x0000000b;
    public static final int RES_ID_255 = 0x0000000e;
    public static final int RES_ID_256 = 0x0000000f;
    public static final int RES_ID_257 = 0x00000018;
    public static final int RES_ID_258 = 0x00000002;
    public static final int RES_ID_259 = 0x00000004;
    public static final int RES_ID_260 = 0x00000002;
    public static final int RES_ID_261 = 0x0000000c;
    public static final int RES_ID_262 = 0x0000000f;
    public static final int RES_ID_263 = 0x00000000;
    public static final int RES_ID_264 = 0x00000000;
    public static final int RES_ID_265 = 0x00000010;
    /**
     * 0x19 is 25.
     */
    public static final int RES_ID_266 = 0x00000019;
    public static final int RES_ID_267 = 0x00000003;
    public static final int RES_ID_268 = 0x00000005;
    public static final int RES_ID_269 = 0x0000000f;
    public static final int RES_ID_270 = 0x00000010;
    public static final int RES_ID_271 = 0x00000001;
    public static final int RES_ID_272 = 0x00000011;
    public static final int RES_ID_273 = 0x0000001a;
    public static final int RES_ID_274 = 0x00000004;
    public static final int RES_ID_275 = 0x00000006;
    public static final int RES_ID_276 = 0x00000000;
    public static final int RES_ID_277 = 0x00000010;
    public static final int RES_ID_278 = 0x00000013;
    public static final int RES_ID_279 = 0x00000002;
    public static final int RES_ID_280 = 0x00000000;
    public static final int RES_ID_281 = 0x00000012;
    public static final int RES_ID_282 = 0x0000001b;
    public static final int RES_ID_283 = 0x00000005;
    public static final int RES_ID_284 = 0x00000007;
    public static final int RES_ID_285 = 0x00000001;
    public static final int RES_ID_286 = 0x00000014;
    public static final int RES_ID_287 = 0x00000013;
    public static final int RES_ID_288 = 0x0000001c;
    public static final int RES_ID_289 = 0x00000006;
    public static final int RES_ID_290 = 0x00000008;
    public static final int RES_ID_291 = 0x00000002;
    public static final int RES_ID_292 = 0x00000000;
    public static final int RES_ID_293 = 0x00000014;
    public static final int RES_ID_294 = 0x0000001d;
    public static final int RES_ID_295 = 0x00000007;
    public static final int RES_ID_296 = 0x00000009;
    public static final int RES_ID_297 = 0x00000003;
    /**
     * RES_ID_298, RES_ID_299 and RES_ID_300 are three zeros in a row. They are distinct names with
     * equal compile-time values.
     */
    public static final int RES_ID_298 = 0x00000000;
    public static final int RES_ID_299 = 0x00000000;
    public static final int RES_ID_300 = 0x00000000;
    public static final int RES_ID_301 = 0x00000015;
    public static final int RES_ID_302 = 0x0000001e;
    public static final int RES_ID_303 = 0x0000000a;
    public static final int RES_ID_304 = 0x00000004;
    public static final int RES_ID_305 = 0x00000000;
    public static final int RES_ID_306 = 0x00000001;
    public static final int RES_ID_307 = 0x00000001;
    public static final int RES_ID_308 = 0x00000001;
    public static final int RES_ID_309 = 0x00000016;
    public static final int RES_ID_310 = 0x0000001f;
    public static final int RES_ID_311 = 0x0000000b;
    public static final int RES_ID_312 = 0x00000005;
    public static final int RES_ID_313 = 0x00000001;
    public static final int RES_ID_314 = 0x00000002;
    public static final int RES_ID_315 = 0x00000002;
    public static final int RES_ID_316 = 0x00000002;
    public static final int RES_ID_317 = 0x00000017;
    public static final int RES_ID_318 = 0x00000020;
    public static final int RES_ID_319 = 0x00000000;
    public static final int RES_ID_320 = 0x0000000c;
    public static final int RES_ID_321 = 0x00000006;
    public static final int RES_ID_322 = 0x00000003;
    public static final int RES_ID_323 = 0x00000018;
    /**
     * 0x21 is 33.
     */
    public static final int RES_ID_324 = 0x00000021;
    public static final int RES_ID_325 = 0x00000001;
    public static final int RES_ID_326 = 0x0000000d;
    public static final int RES_ID_327 = 0x00000007;
    public static final int RES_ID_328 = 0x00000001;
    public static final int RES_ID_329 = 0x00000004;
    public static final int RES_ID_330 = 0x00000019;
    public static final int RES_ID_331 = 0x00000022;
    public static final int RES_ID_332 = 0x0000000e;
    public static final int RES_ID_333 = 0x00000008;
    public static final int RES_ID_334 = 0x00000002;
    public static final int RES_ID_335 = 0x00000005;
    public static final int RES_ID_336 = 0x00000023;
    public static final int RES_ID_337 = 0x0000000f;
    public static final int RES_ID_338 = 0x00000009;
    public static final int RES_ID_339 = 0x00000000;
    public static final int RES_ID_340 = 0x00000003;
    public static final int RES_ID_341 = 0x00000006;
    public static final int RES_ID_342 = 0x00000000;
    /**
     * 0x24 is 36.
     */
    public static final int RES_ID_343 = 0x00000024;
    public static final int RES_ID_344 = 0x00000010;
    public static final int RES_ID_345 = 0x0000000a;
    public static final int RES_ID_346 = 0x00000001;
    public static final int RES_ID_347 = 0x00000004;
    public static final int RES_ID_348 = 0x00000007;
    public static final int RES_ID_349 = 0x00000001;
    /**
     * 0x25 is 37, the last constant. Used as an index it needs an array of at least 38 entries.
     */
    public static final int RES_ID_350 = 0x00000025;

    /**
     * The first read of any RES_ARRAY field runs the class initializer, which builds all 130
     * arrays in source order. Reading a RES_ID field alone does not trigger that, because those
     * are constant variables. This array has 29 entries in rising order. Position carries the
     * meaning: inserting a value before index 17 would make RES_ARRAY_1[17] read 2130969023, the
     * old entry at 16, instead of 2130969026.
     */
    public static final int[] RES_ARRAY_1 = new int[]{2130968654, 2130968661, 2130968662, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968871, 2130968892, 2130968893, 2130968918, 2130969009, 2130969016, 2130969022, 2130969023, 2130969026, 2130969046, 2130969064, 2130969182, 2130969271, 2130969324, 2130969331, 2130969332, 2130969427, 2130969431, 2130969536, 2130969548};
    /**
     * Has one entry, so 0 is the only valid index.
     */
    public static final int[] RES_ARRAY_2 = new int[]{16842931};
    /**
     * Also has one entry. Its value, 16843071, appears again inside RES_ARRAY_25, RES_ARRAY_35,
     * RES_ARRAY_36 and RES_ARRAY_38 at other positions.
     */
    public static final int[] RES_ARRAY_3 = new int[]{16843071};
    /**
     * Empty, with length 0. Every index throws, including 0, and a loop over it runs no
     * iterations.
     */
    public static final int[] RES_ARRAY_4 = new int[]{};
    /**
     * Shares values with RES_ARRAY_1 but at other positions. 2130969009 sits at index 3 here and
     * at index 13 in RES_ARRAY_1, so one value needs a different index for each array.
     */
    public static final int[] RES_ARRAY_5 = new int[]{2130968654, 2130968661, 2130968789, 2130969009, 2130969431, 2130969548};
    /**
     * Has two entries, so only positions 0 and 1 are valid.
     */
    public static final int[] RES_ARRAY_6 = new int[]{2130968941, 2130969052};
    /**
     * The smaller value comes first and the larger ones follow in rising order. Code that counts
     * on order would see the small value before the larger ones.
     */
    public static final int[] RES_ARRAY_7 = new int[]{16842994, 2130968711, 2130968712, 2130969171, 2130969172, 2130969266, 2130969385, 2130969387};
    /**
     * Holds the same six values, in the same order, as RES_ARRAY_111. They are still two separate
     * objects because each initializer creates its own array. == between them is false, while
     * Arrays.equals is true.
     */
    public static final int[] RES_ARRAY_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] RES_ARRAY_9 = new int[]{16842960, 16843161};
    /**
     * Starts with 16843161, the only value of RES_ARRAY_112 and the last value of RES_ARRAY_9.
     * That one value sits at index 0 here and at index 1 there.
     */
    public static final int[] RES_ARRAY_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] RES_ARRAY_11 = new int[]{16842964, 16843919, 16844096, 2130968918, 2130968942, 2130969161, 2130969162, 2130969421};
    public static final int[] RES_ARRAY_12 = new int[]{2130969415, 2130969416, 2130969418, 2130969419};
    /**
     * Has two entries.
     */
    public static final int[] RES_ARRAY_13 = new int[]{2130969158, 2130969159};
    public static final int[] RES_ARRAY_14 = new int[]{16843033, 2130969405, 2130969534, 2130969535};
    public static final int[] RES_ARRAY_15 = new int[]{16843074, 2130969530, 2130969531, 2130969532};
    public static final int[] RES_ARRAY_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Has 22 entries, one small followed by 21 large. It ends with the same four values that end
     * RES_ARRAY_118: 2130968988, 2130968997, 2130969472 and 2130969506.
     */
    public static final int[] RES_ARRAY_17 = new int[]{16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968901, 2130968902, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130968909, 2130968921, 2130968966, 2130968988, 2130968997, 2130969087, 2130969164, 2130969472, 2130969506};
    /**
     * A very long array. An element's index equals the number of entries before it; for example,
     * 2130968588 is at index 2 because two smaller values come first. Removing or adding any entry
     * shifts every later position by one.
     */
    public static final int[] RES_ARRAY_18 = new int[]{16842839, 16842926, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968624, 2130968628, 2130968629, 2130968630, 2130968631, 2130968647, 2130968687, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968713, 2130968714, 2130968739, 2130968748, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968810, 2130968811, 2130968817, 2130968843, 2130968889, 2130968890, 2130968891, 2130968894, 2130968896, 2130968912, 2130968913, 2130968915, 2130968916, 2130968917, 2130969022, 2130969040, 2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969297, 2130969298, 2130969299, 2130969323, 2130969325, 2130969339, 2130969341, 2130969342, 2130969343, 2130969365, 2130969366, 2130969367, 2130969368, 2130969397, 2130969398, 2130969438, 2130969483, 2130969485, 2130969486, 2130969487, 2130969489, 2130969490, 2130969491, 2130969492, 2130969500, 2130969501, 2130969550, 2130969551, 2130969552, 2130969553, 2130969584, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607};
    public static final int[] RES_ARRAY_19 = new int[]{2130968655, 2130968665, 2130968667, 2130969024, 2130969215, 2130969278, 2130969583};
    public static final int[] RES_ARRAY_20 = new int[]{16843065, 2130969014, 2130969047, 2130969227, 2130969378, 2130969380, 2130969560, 2130969563, 2130969565};
    /**
     * Ends with 2130969290, 2130969292 and 2130969293 at indices 8, 9 and 10. It does not contain
     * 2130969296, which follows those three in RES_ARRAY_23 and RES_ARRAY_54.
     */
    public static final int[] RES_ARRAY_21 = new int[]{2130968663, 2130968918, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130969017, 2130969290, 2130969292, 2130969293};
    public static final int[] RES_ARRAY_22 = new int[]{2130969059};
    /**
     * Has 18 entries. Indices 12 to 15 hold exactly the four values of RES_ARRAY_54. Index i in
     * RES_ARRAY_54 therefore matches index i + 12 here; for example, 2130969296 is at 3 there and
     * at 15 here.
     */
    public static final int[] RES_ARRAY_23 = new int[]{16843039, 16843840, 2130968663, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968680, 2130968681, 2130968682, 2130969003, 2130969290, 2130969292, 2130969293, 2130969296, 2130969372, 2130969375};
    public static final int[] RES_ARRAY_24 = new int[]{2130968632};
    /**
     * Its run of larger values skips 2130968836 and 2130968839, both of which RES_ARRAY_105 has.
     * As a result, 2130968837 is at index 10 here but at index 3 in RES_ARRAY_105.
     */
    public static final int[] RES_ARRAY_25 = new int[]{16843071, 16843072, 2130968717, 2130968718, 2130968719, 2130968721, 2130968722, 2130968723, 2130968834, 2130968835, 2130968837, 2130968838, 2130968840};
    public static final int[] RES_ARRAY_26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968742, 2130968743, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968764, 2130968765, 2130968766, 2130968768, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968931, 2130969015, 2130969028, 2130969033, 2130969354, 2130969372, 2130969375, 2130969382, 2130969502, 2130969511};
    /**
     * Has seven entries, all in the large range.
     */
    public static final int[] RES_ARRAY_27 = new int[]{2130968741, 2130968760, 2130968761, 2130968762, 2130969369, 2130969388, 2130969389};
    public static final int[] RES_ARRAY_28 = new int[]{2130969048, 2130969050, 2130969051};
    public static final int[] RES_ARRAY_29 = new int[]{2130968778, 2130968781};
    public static final int[] RES_ARRAY_30 = new int[]{2130968779, 2130969207, 2130969370};
    /**
     * Has 20 entries.
     */
    public static final int[] RES_ARRAY_31 = new int[]{2130968793, 2130968794, 2130968841, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968953, 2130968999, 2130969218, 2130969360, 2130969362, 2130969422, 2130969536, 2130969538, 2130969539, 2130969549};
    public static final int[] RES_ARRAY_32 = new int[]{2130969096, 2130969097};
    /**
     * Three small values come before two large ones, so index 3 is the first large entry,
     * 2130968633.
     */
    public static final int[] RES_ARRAY_33 = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969083};
    public static final int[] RES_ARRAY_34 = new int[]{16843015, 2130968709, 2130968715, 2130968716};
    /**
     * Shares long runs with RES_ARRAY_36 and RES_ARRAY_38 but does not match either one position
     * for position. RES_ARRAY_38 lacks 2130969116 and 2130969139, which appear here. It also adds
     * 16843189, 16843190, 2130968819 and 2130968887, so an index worked out for one of these
     * arrays cannot be reused for another.
     */
    public static final int[] RES_ARRAY_35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968669, 2130968670, 2130968671, 2130968735, 2130968823, 2130968824, 2130968900, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969156, 2130969160, 2130969260, 2130969261, 2130969305, 2130969312, 2130969317, 2130969333, 2130969334, 2130969335, 2130969568, 2130969570, 2130969572, 2130969589};
    /**
     * Holds more small values at the front than RES_ARRAY_35, for example 16842965 to 16842969.
     * Every large value therefore lands at a later index here than in RES_ARRAY_35.
     */
    public static final int[] RES_ARRAY_36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968669, 2130968670, 2130968671, 2130968735, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968820, 2130968823, 2130968824, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130969090, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969156, 2130969157, 2130969160};
    public static final int[] RES_ARRAY_37 = new int[]{2130968826, 2130969316};
    /**
     * Its run from 2130969098 upward skips 2130969116 and 2130969139. From each skip onward, the
     * index of each value falls by one compared with an unbroken run.
     */
    public static final int[] RES_ARRAY_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968669, 2130968670, 2130968671, 2130968735, 2130968819, 2130968823, 2130968824, 2130968887, 2130968900, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969156, 2130969160, 2130969260, 2130969261, 2130969305, 2130969312, 2130969317, 2130969335, 2130969570, 2130969572};
    public static final int[] RES_ARRAY_39 = new int[]{2130969082, 2130969420};
    /**
     * Starts with 16842931, the only value of RES_ARRAY_2, so index 0 reads the same value in
     * both.
     */
    public static final int[] RES_ARRAY_40 = new int[]{16842931, 2130969093, 2130969094, 2130969095, 2130969144, 2130969154, 2130969155};
    public static final int[] RES_ARRAY_41 = new int[]{2130968645, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968872, 2130968873, 2130968874, 2130969224};
    public static final int[] RES_ARRAY_42 = new int[]{2130968643, 2130968644, 2130968668, 2130968796, 2130968905, 2130969002, 2130969396, 2130969518};
    public static final int[] RES_ARRAY_43 = new int[]{2130968792, 2130968918, 2130968951, 2130969015, 2130969382, 2130969386};
    public static final int[] RES_ARRAY_44 = new int[]{2130968672, 2130968673};
    public static final int[] RES_ARRAY_45 = new int[]{16842766, 2130968663, 2130968664, 2130968686, 2130968918, 2130968931, 2130968959, 2130968960, 2130969015, 2130969025, 2130969217, 2130969330, 2130969354, 2130969372, 2130969375, 2130969382, 2130969580};
    /**
     * Holds only 2130968672, the first entry of RES_ARRAY_44. Index 0 agrees between the two
     * arrays; index 1 is valid only in RES_ARRAY_44.
     */
    public static final int[] RES_ARRAY_46 = new int[]{2130968672};
    public static final int[] RES_ARRAY_47 = new int[]{2130969073, 2130969165};
    public static final int[] RES_ARRAY_48 = new int[]{2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995};
    /**
     * Five small values come before five large ones.
     */
    public static final int[] RES_ARRAY_49 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968987, 2130968996, 2130968997, 2130968998, 2130969577};
    public static final int[] RES_ARRAY_50 = new int[]{16843017, 16843264, 2130969000};
    public static final int[] RES_ARRAY_51 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] RES_ARRAY_52 = new int[]{16843173, 16844052};
    public static final int[] RES_ARRAY_53 = new int[]{2130968635, 2130968683, 2130968703, 2130968842, 2130968862, 2130969041, 2130969042, 2130969043, 2130969044, 2130969288, 2130969356, 2130969357, 2130969358, 2130969591};
    public static final int[] RES_ARRAY_54 = new int[]{2130969290, 2130969292, 2130969293, 2130969296};
    /**
     * Has 19 entries. Its index 1 onward matches RES_ARRAY_124's index 0 onward for eleven
     * entries, up to 16843840. After that the two arrays differ.
     */
    public static final int[] RES_ARRAY_55 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968864, 2130969001, 2130969260, 2130969262, 2130969568, 2130969570, 2130969572};
    /**
     * Shares its first 16 entries with RES_ARRAY_58, and the tails then differ by one step. Index
     * 16 reads 2130969593 here but 2130969592 in RES_ARRAY_58, although both arrays have 21
     * entries.
     */
    public static final int[] RES_ARRAY_56 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968864, 2130969001, 2130969260, 2130969262, 2130969570, 2130969572, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597};
    public static final int[] RES_ARRAY_57 = new int[]{2130968864, 2130968900, 2130969001, 2130969080, 2130969262, 2130969305, 2130969307, 2130969308, 2130969309, 2130969310, 2130969390, 2130969570};
    /**
     * See RES_ARRAY_56. Here the tail runs from 2130969592 to 2130969596 instead of from
     * 2130969593 to 2130969597.
     */
    public static final int[] RES_ARRAY_58 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968864, 2130969001, 2130969260, 2130969262, 2130969570, 2130969572, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596};
    public static final int[] RES_ARRAY_59 = new int[]{2130969001, 2130969262, 2130969263, 2130969264, 2130969280, 2130969282, 2130969283, 2130969574, 2130969575, 2130969576, 2130969586, 2130969587, 2130969588};
    /**
     * Has 75 entries, so any of the RES_ID values, even 64, is a valid position here. The run from
     * 2130969098 skips 2130969132 and 2130969144, which shifts the later positions.
     */
    public static final int[] RES_ARRAY_60 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968669, 2130968670, 2130968671, 2130968735, 2130968823, 2130968824, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969156, 2130969160, 2130969216, 2130969220, 2130969226, 2130969230};
    public static final int[] RES_ARRAY_61 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968893, 2130968895, 2130969221, 2130969381};
    public static final int[] RES_ARRAY_62 = new int[]{16842931, 16842996, 16842997, 16843137};
    /**
     * Has two entries.
     */
    public static final int[] RES_ARRAY_63 = new int[]{2130969045, 2130969049};
    public static final int[] RES_ARRAY_64 = new int[]{16843436, 16843437};
    public static final int[] RES_ARRAY_65 = new int[]{2130968656, 2130968657, 2130968658, 2130968659};
    public static final int[] RES_ARRAY_66 = new int[]{2130969184, 2130969185, 2130969186, 2130969187, 2130969188};
    /**
     * Has one entry, 16843296, which RES_ARRAY_103 holds at index 2.
     */
    public static final int[] RES_ARRAY_67 = new int[]{16843296};
    /**
     * Has 21 entries, small values first.
     */
    public static final int[] RES_ARRAY_68 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968850, 2130968918, 2130969026, 2130969030, 2130969031, 2130969032, 2130969035, 2130969036, 2130969354, 2130969372, 2130969375, 2130969423, 2130969424};
    public static final int[] RES_ARRAY_69 = new int[]{2130968740, 2130969369, 2130969389};
    public static final int[] RES_ARRAY_70 = new int[]{16843277, 2130968877, 2130968878, 2130968879, 2130968880, 2130969276, 2130969340, 2130969608, 2130969609, 2130969610};
    public static final int[] RES_ARRAY_71 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969057, 2130969066, 2130969067, 2130969074, 2130969075, 2130969079};
    public static final int[] RES_ARRAY_72 = new int[]{16843237, 2130968720, 2130968742, 2130968744, 2130968745, 2130968746, 2130969354, 2130969372, 2130969375, 2130969417, 2130969423, 2130969424};
    /**
     * Has the same contents as RES_ARRAY_74, but the two are separate array objects. Its second
     * value, 2130969581, is the only entry of RES_ARRAY_115, where it sits at index 0 instead of
     * 1.
     */
    public static final int[] RES_ARRAY_73 = new int[]{2130968715, 2130969581};
    /**
     * Equal in contents to RES_ARRAY_73. Writing an element of one array leaves the other
     * unchanged, because each field holds its own array.
     */
    public static final int[] RES_ARRAY_74 = new int[]{2130968715, 2130969581};
    /**
     * This pair, 2130969372 then 2130969375, also forms the last two entries of RES_ARRAY_23 and
     * RES_ARRAY_91.
     */
    public static final int[] RES_ARRAY_75 = new int[]{2130969372, 2130969375};
    /**
     * Differs from RES_ARRAY_77 only at index 0. Indices 1 and 2 read the same values in both
     * arrays.
     */
    public static final int[] RES_ARRAY_76 = new int[]{16843958, 16844159, 2130969164};
    public static final int[] RES_ARRAY_77 = new int[]{16842804, 16844159, 2130969164};
    public static final int[] RES_ARRAY_78 = new int[]{2130968780, 2130969081};
    public static final int[] RES_ARRAY_79 = new int[]{2130969270, 2130969428, 2130969537};
    public static final int[] RES_ARRAY_80 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Has 23 entries, thirteen small followed by ten large.
     */
    public static final int[] RES_ARRAY_81 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968601, 2130968621, 2130968623, 2130968634, 2130968827, 2130969035, 2130969036, 2130969279, 2130969379, 2130969555};
    public static final int[] RES_ARRAY_82 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969329, 2130969425};
    public static final int[] RES_ARRAY_83 = new int[]{2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236};
    /**
     * Has ten entries, all large.
     */
    public static final int[] RES_ARRAY_84 = new int[]{2130968636, 2130968637, 2130968900, 2130969259, 2130969261, 2130969305, 2130969333, 2130969334, 2130969335, 2130969570};
    public static final int[] RES_ARRAY_85 = new int[]{2130969281, 2130969284};
    public static final int[] RES_ARRAY_86 = new int[]{2130968640, 2130968863, 2130969090, 2130969237, 2130969260, 2130969383};
    public static final int[] RES_ARRAY_87 = new int[]{2130968881, 2130969091};
    public static final int[] RES_ARRAY_88 = new int[]{2130969469, 2130969470, 2130969471};
    public static final int[] RES_ARRAY_89 = new int[]{2130968663, 2130968918, 2130969056, 2130969061, 2130969062, 2130969065, 2130969077, 2130969078, 2130969079, 2130969086, 2130969222};
    /**
     * Has two entries.
     */
    public static final int[] RES_ARRAY_90 = new int[]{2130969008, 2130969223};
    /**
     * Has 23 entries. Its values 2130969056, 2130969061 and 2130969062 also appear in
     * RES_ARRAY_89, but three small values here push them to later indices.
     */
    public static final int[] RES_ARRAY_91 = new int[]{16842964, 16842973, 16843039, 2130968918, 2130969008, 2130969056, 2130969058, 2130969060, 2130969061, 2130969062, 2130969063, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969076, 2130969079, 2130969222, 2130969372, 2130969375};
    public static final int[] RES_ARRAY_92 = new int[]{2130968777, 2130969467};
    /**
     * Has 19 entries, all large.
     */
    public static final int[] RES_ARRAY_93 = new int[]{2130968646, 2130968897, 2130968898, 2130968899, 2130969163, 2130969212, 2130969219, 2130969265, 2130969274, 2130969286, 2130969355, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969556, 2130969557, 2130969558};
    public static final int[] RES_ARRAY_94 = new int[]{16843126, 16843465, 2130969287};
    /**
     * Has one entry, so 0 is its only valid index.
     */
    public static final int[] RES_ARRAY_95 = new int[]{2130969414};
    public static final int[] RES_ARRAY_96 = new int[]{16842972, 16843551, 2130969132, 2130969260, 2130969589};
    /**
     * Holds only 2130969207, which RES_ARRAY_30 has at index 1.
     */
    public static final int[] RES_ARRAY_97 = new int[]{2130969207};
    public static final int[] RES_ARRAY_98 = new int[]{2130969228, 2130969582};
    public static final int[] RES_ARRAY_99 = new int[]{2130969289, 2130969295};
    /**
     * Has 12 entries.
     */
    public static final int[] RES_ARRAY_100 = new int[]{16842948, 16842987, 16842993, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130969092, 2130969353, 2130969395, 2130969406};
    public static final int[] RES_ARRAY_101 = new int[]{2130969053};
    public static final int[] RES_ARRAY_102 = new int[]{2130968679};
    public static final int[] RES_ARRAY_103 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968782, 2130968818, 2130968883, 2130969004, 2130969037, 2130969089, 2130969336, 2130969337, 2130969363, 2130969364, 2130969426, 2130969435, 2130969590};
    /**
     * Has ten entries, all in the large range. 2130968850 does not appear in it, so the value at
     * index 5 is 2130968851.
     */
    public static final int[] RES_ARRAY_104 = new int[]{2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855};
    public static final int[] RES_ARRAY_105 = new int[]{2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130969372, 2130969375, 2130969423, 2130969424};
    /**
     * Has 22 entries.
     */
    public static final int[] RES_ARRAY_106 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969006, 2130969007, 2130969084, 2130969085, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969527, 2130969528, 2130969529, 2130969533, 2130969560, 2130969561, 2130969562, 2130969564};
    public static final int[] RES_ARRAY_107 = new int[]{2130969392, 2130969393, 2130969394};
    public static final int[] RES_ARRAY_108 = new int[]{16843039, 2130968622, 2130968638, 2130968660, 2130968663, 2130968664, 2130968918, 2130969213};
    public static final int[] RES_ARRAY_109 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969324};
    public static final int[] RES_ARRAY_110 = new int[]{16842960, 2130968825};
    /**
     * Has the same contents as RES_ARRAY_8 and is a separate array; see the comment there.
     */
    public static final int[] RES_ARRAY_111 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Has one entry, 16843161.
     */
    public static final int[] RES_ARRAY_112 = new int[]{16843161};
    public static final int[] RES_ARRAY_113 = new int[]{2130968884};
    /**
     * Has 14 entries, three small followed by eleven large.
     */
    public static final int[] RES_ARRAY_114 = new int[]{16843044, 16843045, 16843074, 2130969384, 2130969399, 2130969436, 2130969437, 2130969439, 2130969524, 2130969525, 2130969526, 2130969559, 2130969566, 2130969567};
    public static final int[] RES_ARRAY_115 = new int[]{2130969581};
    public static final int[] RES_ARRAY_116 = new int[]{16842754, 16842994, 16843087};
    /**
     * Has 26 entries. Entries 0 to 22 equal 2130969440 plus the index. 2130969463 is absent, so
     * from index 23 on an entry equals 2130969441 plus the index; for example, index 23 reads
     * 2130969464.
     */
    public static final int[] RES_ARRAY_117 = new int[]{2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969464, 2130969465, 2130969466};
    /**
     * Has 16 entries, twelve small followed by four large.
     */
    public static final int[] RES_ARRAY_118 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968988, 2130968997, 2130969472, 2130969506};
    public static final int[] RES_ARRAY_119 = new int[]{2130969504};
    /**
     * Has 65 entries, the only array shown that exactly fits the largest RES_ID value, 64. Index
     * 64 reads the last entry, 2130969434.
     */
    public static final int[] RES_ARRAY_120 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968943, 2130969010, 2130969011, 2130969012, 2130969013, 2130969018, 2130969019, 2130969020, 2130969021, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969313, 2130969314, 2130969315, 2130969326, 2130969327, 2130969328, 2130969372, 2130969375, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969432, 2130969433, 2130969434};
    public static final int[] RES_ARRAY_121 = new int[]{16842804, 2130968929, 2130968930};
    /**
     * Has 30 entries.
     */
    public static final int[] RES_ARRAY_122 = new int[]{16842927, 16843072, 2130968710, 2130968790, 2130968791, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130969182, 2130969183, 2130969214, 2130969222, 2130969268, 2130969269, 2130969324, 2130969427, 2130969429, 2130969430, 2130969536, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547};
    public static final int[] RES_ARRAY_123 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663};
    /**
     * Has 12 entries: RES_ARRAY_55's entries 1 to 11, then 2130969568. So index 11 here reads
     * 2130969568, while RES_ARRAY_55[11] reads 16843840.
     */
    public static final int[] RES_ARRAY_124 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969568};
    public static final int[] RES_ARRAY_125 = new int[]{16842960, 2130968653, 2130968821, 2130968822, 2130968914, 2130969091, 2130969257, 2130969305, 2130969407, 2130969569, 2130969571};
    public static final int[] RES_ARRAY_126 = new int[]{2130968825, 2130969349, 2130969350, 2130969351, 2130969352};
    /**
     * Has five entries.
     */
    public static final int[] RES_ARRAY_127 = new int[]{16842752, 16842970, 2130969291, 2130969294, 2130969516};
    public static final int[] RES_ARRAY_128 = new int[]{16842964, 2130968663, 2130968664};
    /**
     * Holds only 16842948. That value is also the first entry of RES_ARRAY_35, RES_ARRAY_36,
     * RES_ARRAY_38, RES_ARRAY_60 and RES_ARRAY_100, and index 1 of RES_ARRAY_61.
     */
    public static final int[] RES_ARRAY_129 = new int[]{16842948};
    /**
     * The last array, with three entries, so only indices 0 to 2 are valid. Its first value,
     * 16842960, also begins RES_ARRAY_9, RES_ARRAY_110 and RES_ARRAY_125.
     */
    public static final int[] RES_ARRAY_130 = new int[]{16842960, 16842994, 16842995};
}
