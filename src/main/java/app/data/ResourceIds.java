package app.data;

/**
 * Each constant's name is its own value written in hex. Changing a value without renaming breaks
 * that match. The fields are compile-time constants, so classes that use them hold copies of the
 * values and must be recompiled after any change.
 */
public final class ResourceIds {
	/**
	 * 0x7F0A000E = 0x7F0A0000 + 0x0E = 2131361792 + 14 = 2131361806.
	 */
	public final static int ID_7F0A000E = 2131361806;
	/**
	 * Neighbouring names differ by one in value, as do their hex suffixes: 0x0F gives 2131361807.
	 */
	public final static int ID_7F0A000F = 2131361807;
	public final static int ID_7F0A0010 = 2131361808;
	public final static int ID_7F0A0011 = 2131361809;
	/**
	 * The list skips values, from 0x11 to 0x6F here. Only the values listed exist as constants.
	 */
	public final static int ID_7F0A006F = 2131361903;
	public final static int ID_7F0A0072 = 2131361906;
	public final static int ID_7F0A0074 = 2131361908;
	public final static int ID_7F0A0075 = 2131361909;
	public final static int ID_7F0A0076 = 2131361910;
	public final static int ID_7F0A007F = 2131361919;
	public final static int ID_7F0A0083 = 2131361923;
	public final static int ID_7F0A0085 = 2131361925;
	public final static int ID_7F0A0087 = 2131361927;
	public final static int ID_7F0A008F = 2131361935;
	public final static int ID_7F0A0090 = 2131361936;
	public final static int ID_7F0A0091 = 2131361937;
	public final static int ID_7F0A0093 = 2131361939;
	public final static int ID_7F0A00A1 = 2131361953;
	public final static int ID_7F0A00A2 = 2131361954;
	public final static int ID_7F0A00A3 = 2131361955;
	public final static int ID_7F0A00A6 = 2131361958;
	public final static int ID_7F0A00A7 = 2131361959;
	public final static int ID_7F0A00A8 = 2131361960;
	public final static int ID_7F0A00A9 = 2131361961;
	public final static int ID_7F0A00AA = 2131361962;
	public final static int ID_7F0A00AB = 2131361963;
	public final static int ID_7F0A00AD = 2131361965;
	public final static int ID_7F0A00AE = 2131361966;
	public final static int ID_7F0A00B0 = 2131361968;
	public final static int ID_7F0A00B1 = 2131361969;
	public final static int ID_7F0A00B2 = 2131361970;
	public final static int ID_7F0A00B3 = 2131361971;
	public final static int ID_7F0A00B4 = 2131361972;
	public final static int ID_7F0A00B6 = 2131361974;
	public final static int ID_7F0A00B7 = 2131361975;
	public final static int ID_7F0A00B8 = 2131361976;
	public final static int ID_7F0A00B9 = 2131361977;
	public final static int ID_7F0A00BA = 2131361978;
	public final static int ID_7F0A00BB = 2131361979;
	public final static int ID_7F0A00BC = 2131361980;
	public final static int ID_7F0A00BD = 2131361981;
	public final static int ID_7F0A00BE = 2131361982;
	public final static int ID_7F0A00BF = 2131361983;
	public final static int ID_7F0A00C0 = 2131361984;
	public final static int ID_7F0A00C1 = 2131361985;
	public final static int ID_7F0A00C2 = 2131361986;
	public final static int ID_7F0A00C3 = 2131361987;
	public final static int ID_7F0A00C5 = 2131361989;
	public final static int ID_7F0A00C6 = 2131361990;
	public final static int ID_7F0A00C7 = 2131361991;
	public final static int ID_7F0A00C8 = 2131361992;
	public final static int ID_7F0A00CA = 2131361994;
	public final static int ID_7F0A00CB = 2131361995;
	public final static int ID_7F0A00CC = 2131361996;
	public final static int ID_7F0A00CD = 2131361997;
	public final static int ID_7F0A00CE = 2131361998;
	public final static int ID_7F0A00CF = 2131361999;
	public final static int ID_7F0A00D0 = 2131362000;
	public final static int ID_7F0A00DA = 2131362010;
	public final static int ID_7F0A00DE = 2131362014;
	public final static int ID_7F0A00DF = 2131362015;
	public final static int ID_7F0A00E1 = 2131362017;
	public final static int ID_7F0A00E3 = 2131362019;
	public final static int ID_7F0A00E6 = 2131362022;
	public final static int ID_7F0A00E7 = 2131362023;
	public final static int ID_7F0A00E8 = 2131362024;
	public final static int ID_7F0A00E9 = 2131362025;
	public final static int ID_7F0A00EA = 2131362026;
	public final static int ID_7F0A00EB = 2131362027;
	public final static int ID_7F0A00EC = 2131362028;
	public final static int ID_7F0A00ED = 2131362029;
	public final static int ID_7F0A00EF = 2131362031;
	public final static int ID_7F0A00F2 = 2131362034;
	public final static int ID_7F0A00F5 = 2131362037;
	public final static int ID_7F0A00F6 = 2131362038;
	public final static int ID_7F0A00F8 = 2131362040;
	public final static int ID_7F0A00FC = 2131362044;
	/**
	 * The hex suffix carries into a third digit here: 0x7F0A0100 = 2131361792 + 256 = 2131362048.
	 */
	public final static int ID_7F0A0100 = 2131362048;
	public final static int ID_7F0A0110 = 2131362064;
	public final static int ID_7F0A0112 = 2131362066;
	public final static int ID_7F0A0124 = 2131362084;
	public final static int ID_7F0A012D = 2131362093;
	public final static int ID_7F0A0130 = 2131362096;
	public final static int ID_7F0A0131 = 2131362097;
	public final static int ID_7F0A0132 = 2131362098;
	public final static int ID_7F0A0133 = 2131362099;
	public final static int ID_7F0A0134 = 2131362100;
	public final static int ID_7F0A0135 = 2131362101;
	public final static int ID_7F0A0136 = 2131362102;
	public final static int ID_7F0A0137 = 2131362103;
	public final static int ID_7F0A013C = 2131362108;
	public final static int ID_7F0A013D = 2131362109;
	public final static int ID_7F0A013E = 2131362110;
	public final static int ID_7F0A0146 = 2131362118;
	public final static int ID_7F0A0147 = 2131362119;
	public final static int ID_7F0A0155 = 2131362133;
	public final static int ID_7F0A015D = 2131362141;
	public final static int ID_7F0A0162 = 2131362146;
	public final static int ID_7F0A0163 = 2131362147;
	public final static int ID_7F0A0164 = 2131362148;
	public final static int ID_7F0A016C = 2131362156;
	public final static int ID_7F0A016D = 2131362157;
	public final static int ID_7F0A016E = 2131362158;
	public final static int ID_7F0A0171 = 2131362161;
	public final static int ID_7F0A0172 = 2131362162;
	public final static int ID_7F0A017C = 2131362172;
	public final static int ID_7F0A017D = 2131362173;
	public final static int ID_7F0A017E = 2131362174;
	public final static int ID_7F0A017F = 2131362175;
	public final static int ID_7F0A0180 = 2131362176;
	public final static int ID_7F0A0182 = 2131362178;
	public final static int ID_7F0A0183 = 2131362179;
	public final static int ID_7F0A0184 = 2131362180;
	public final static int ID_7F0A0185 = 2131362181;
	public final static int ID_7F0A0187 = 2131362183;
	public final static int ID_7F0A0188 = 2131362184;
	public final static int ID_7F0A0189 = 2131362185;
	public final static int ID_7F0A018A = 2131362186;
	public final static int ID_7F0A018B = 2131362187;
	public final static int ID_7F0A018C = 2131362188;
	public final static int ID_7F0A018E = 2131362190;
	public final static int ID_7F0A018F = 2131362191;
	public final static int ID_7F0A0191 = 2131362193;
	public final static int ID_7F0A0192 = 2131362194;
	public final static int ID_7F0A0194 = 2131362196;
	public final static int ID_7F0A0195 = 2131362197;
	public final static int ID_7F0A0196 = 2131362198;
	public final static int ID_7F0A0197 = 2131362199;
	public final static int ID_7F0A0198 = 2131362200;
	public final static int ID_7F0A0199 = 2131362201;
	public final static int ID_7F0A019A = 2131362202;
	public final static int ID_7F0A019C = 2131362204;
	public final static int ID_7F0A019D = 2131362205;
	public final static int ID_7F0A01A2 = 2131362210;
	public final static int ID_7F0A01A5 = 2131362213;
	public final static int ID_7F0A01A6 = 2131362214;
	public final static int ID_7F0A01A7 = 2131362215;
	public final static int ID_7F0A01A8 = 2131362216;
	public final static int ID_7F0A01A9 = 2131362217;
	public final static int ID_7F0A01AA = 2131362218;
	public final static int ID_7F0A01AB = 2131362219;
	public final static int ID_7F0A01AC = 2131362220;
	public final static int ID_7F0A01AD = 2131362221;
	public final static int ID_7F0A01AE = 2131362222;
	public final static int ID_7F0A01AF = 2131362223;
	public final static int ID_7F0A01B0 = 2131362224;
	public final static int ID_7F0A01B1 = 2131362225;
	public final static int ID_7F0A01B2 = 2131362226;
	public final static int ID_7F0A01B3 = 2131362227;
	public final static int ID_7F0A01C5 = 2131362245;
	public final static int ID_7F0A01C6 = 2131362246;
	public final static int ID_7F0A01C7 = 2131362247;
	public final static int ID_7F0A01C8 = 2131362248;
	public final static int ID_7F0A01C9 = 2131362249;
	public final static int ID_7F0A01CB = 2131362251;
	public final static int ID_7F0A01CC = 2131362252;
	public final static int ID_7F0A01D1 = 2131362257;
	public final static int ID_7F0A01D7 = 2131362263;
	public final static int ID_7F0A01ED = 2131362285;
	public final static int ID_7F0A01EF = 2131362287;
	public final static int ID_7F0A01F0 = 2131362288;
	public final static int ID_7F0A01F1 = 2131362289;
	public final static int ID_7F0A01F9 = 2131362297;
	public final static int ID_7F0A01FA = 2131362298;
	public final static int ID_7F0A01FC = 2131362300;
	public final static int ID_7F0A0201 = 2131362305;
	public final static int ID_7F0A0205 = 2131362309;
	public final static int ID_7F0A0207 = 2131362311;
	public final static int ID_7F0A0208 = 2131362312;
	public final static int ID_7F0A0209 = 2131362313;
	public final static int ID_7F0A0226 = 2131362342;
	public final static int ID_7F0A0229 = 2131362345;
	public final static int ID_7F0A022A = 2131362346;
	public final static int ID_7F0A0234 = 2131362356;
	public final static int ID_7F0A023D = 2131362365;
	public final static int ID_7F0A023E = 2131362366;
	public final static int ID_7F0A0240 = 2131362368;
	public final static int ID_7F0A0243 = 2131362371;
	public final static int ID_7F0A025F = 2131362399;
	public final static int ID_7F0A0260 = 2131362400;
	public final static int ID_7F0A0267 = 2131362407;
	public final static int ID_7F0A0268 = 2131362408;
	public final static int ID_7F0A0269 = 2131362409;
	public final static int ID_7F0A026F = 2131362415;
	public final static int ID_7F0A0271 = 2131362417;
	public final static int ID_7F0A0272 = 2131362418;
	public final static int ID_7F0A0273 = 2131362419;
	public final static int ID_7F0A0274 = 2131362420;
	public final static int ID_7F0A0275 = 2131362421;
	public final static int ID_7F0A0276 = 2131362422;
	public final static int ID_7F0A0277 = 2131362423;
	public final static int ID_7F0A0279 = 2131362425;
	public final static int ID_7F0A028D = 2131362445;
	public final static int ID_7F0A0297 = 2131362455;
	public final static int ID_7F0A02A0 = 2131362464;
	public final static int ID_7F0A02A4 = 2131362468;
	public final static int ID_7F0A02B1 = 2131362481;
	public final static int ID_7F0A02B2 = 2131362482;
	public final static int ID_7F0A02B3 = 2131362483;
	public final static int ID_7F0A02B4 = 2131362484;
	public final static int ID_7F0A02B5 = 2131362485;
	public final static int ID_7F0A02B6 = 2131362486;
	public final static int ID_7F0A02B7 = 2131362487;
	public final static int ID_7F0A02B8 = 2131362488;
	public final static int ID_7F0A02B9 = 2131362489;
	public final static int ID_7F0A02BB = 2131362491;
	public final static int ID_7F0A02BC = 2131362492;
	public final static int ID_7F0A02BD = 2131362493;
	public final static int ID_7F0A02BE = 2131362494;
	public final static int ID_7F0A02BF = 2131362495;
	public final static int ID_7F0A02C0 = 2131362496;
	public final static int ID_7F0A02C1 = 2131362497;
	public final static int ID_7F0A02C2 = 2131362498;
	public final static int ID_7F0A02C3 = 2131362499;
	public final static int ID_7F0A02C4 = 2131362500;
	public final static int ID_7F0A02C6 = 2131362502;
	public final static int ID_7F0A02C7 = 2131362503;
	public final static int ID_7F0A02C8 = 2131362504;
	public final static int ID_7F0A02C9 = 2131362505;
	public final static int ID_7F0A02CA = 2131362506;
	public final static int ID_7F0A02CD = 2131362509;
	/**
	 * This is the largest value: 0x7F0A02D4 = 2131361792 + 724 = 2131362516. Entries stay in
	 * ascending order of value, so a new one goes at its numeric position.
	 */
	public final static int ID_7F0A02D4 = 2131362516;
}
