package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

/**
 * Injects the shadow rendering code into shaders and caches the modified
 * shaders.
 */
public class ShadowShaderInjector {

	// The cache for modified shaders, one map per shadow mode, keyed by the id
	// of the source shader. Shadow modes: 0 = default, 1 = edge filter, 2 =
	// pcf, 3 = pcf + edge filter
	private static Map<Integer, o_2>[] shaderCache = new HashMap[4];

	// Source code for additional variables, uniform decls. and whatever
	private static String vertexPreSource = o_2.m().c(
			"/shadowVertexPre.src");

	// Source code to inject into the main body of vertex shader
	private static String vertexPostSource = o_2.m().c(
			"/shadowVertexPost.src");

	// Source code for additional variables, uniform decls. and whatever
	private static String fragmentPreSource = o_2.m().c(
			"/shadowFragmentPre.src");

	// Source code to inject into the main body of fragment shader
	private static String fragmentPostSource = o_2.m().c(
			"/shadowFragmentPost.src");

	// Source code to inject into the main body of fragment shader (for basic
	// shaders with no textures)
	private static String fragmentPostTex0Source = o_2.m().c(
			"/shadowFragmentPostTex0.src");

	// Source code for additional variables, uniform decls. and whatever
	private static String fragmentPreEFSource = o_2.m().c(
			"/shadowFragmentPreEF.src");

	// Source code to inject into the main body of fragment shader
	private static String fragmentPostEFSource = o_2.m().c(
			"/shadowFragmentPostEF.src");

	// Source code to inject into the main body of fragment shader (for basic
	// shaders with no textures)
	private static String fragmentPostTex0EFSource = o_2.m().c(
			"/shadowFragmentPostTex0EF.src");

	// Source code for additional variables, uniform decls. and whatever
	private static String fragmentPrePCFSource = o_2.m().c(
			"/shadowFragmentPrePCF.src");

	// Source code to inject into the main body of fragment shader
	private static String fragmentPostPCFSource = o_2.m().c(
			"/shadowFragmentPostPCF.src");

	// Source code to inject into the main body of fragment shader (for basic
	// shaders with no textures)
	private static String fragmentPostTex0PCFSource = o_2.m().c(
			"/shadowFragmentPostTex0PCF.src");

	// Source code for additional variables, uniform decls. and whatever
	private static String fragmentPrePCFEFSource = o_2.m().c(
			"/shadowFragmentPrePCFEF.src");

	// Source code to inject into the main body of fragment shader
	private static String fragmentPostPCFEFSource = o_2.m().c(
			"/shadowFragmentPostPCFEF.src");

	// Source code to inject into the main body of fragment shader (for basic
	// shaders with no textures)
	private static String fragmentPostTex0PCFEFSource = o_2.m().c(
			"/shadowFragmentPostTex0PCFEF.src");

	// Shadow mode
	private static int shadowMode = 0;

	// Id of the last source shader looked up, for a quick lookup of the
	// modified shader on repeated calls
	private static int lastModeKey = -999;

	// The modified shader that belongs to lastModeKey
	private static o_2 cachedShader = null;

	/**
	 * Only a source with no GL_FRAGMENT_PRECISION_HIGH test gets every "precision mediump" turned
	 * into "precision highp". A source that mentions the macro is returned as it is.
	 */
	private static String forceHighpPrecision(final String source) {
		if (source.indexOf("GL_FRAGMENT_PRECISION_HIGH") == -1) {
			return source.replace("precision mediump", "precision highp");
		}
		else {
			return source;
		}
	}

	/**
	 * Tries to retrieve the modified shader from the cache. If not found, it
	 * will try to create it. If that doesn't work either, the unmodified shader
	 * will be returned (if modification failed).
	 * 
	 * @param sourceShader
	 *            the shader to attempt modification for shadow rendering
	 * @return the modified shader
	 */
	static o_2 getModifiedShader(final o_2 sourceShader) {
		// The map for the current shadowMode is created on first use, so a mode that is never used
		// never gets a map.
		Map<Integer, o_2> cache = shaderCache[shadowMode];
		if (cache == null) {
			cache = new HashMap<Integer, o_2>();
			shaderCache[shadowMode] = cache;
		}

		// These shaders are flagged and returned before any lookup, so they are never put into the
		// cache.
		if (sourceShader.o()) {
			sourceShader.F = true;
			return sourceShader;
		}

		int sourceKey = sourceShader.D;

		// The fast path keys on the source id only. cachedShader stays null until one lookup has
		// finished, so the starting value of lastModeKey never produces a hit.
		if (sourceKey == lastModeKey) {
			if (cachedShader != null) {
				if (e0_2.b()) {
					e0_2.c(
							"Modified shader already created, returning cached instance!");
				}
				return cachedShader;
			}
		}

		Integer cacheKey = y_2.a(sourceKey);
		o_2 modifiedShader = cache.get(cacheKey);

		if (modifiedShader == null) {
			e0_2.c(
					"No modified shader found, trying to create one...");
			// A failed injection returns sourceShader itself, and that result is cached too. The
			// attempt is therefore not repeated for this id and mode, and r() only runs on a newly
			// built shader.
			modifiedShader = createModifiedShader(sourceShader);
			if (modifiedShader != sourceShader) {
				modifiedShader.r();
				e0_2.c("Modified shader created for mode " + shadowMode
						+ ", id is: " + modifiedShader.D + "/" + sourceShader.D);
			}
			cache.put(cacheKey, modifiedShader);
		}
		else {
			if (e0_2.b()) {
				e0_2.c(
						"Modified shader already created, returning cached instance!");
			}
		}
		
		// Remembered for the fast path at the top of this method.
		lastModeKey = sourceKey;
		cachedShader = modifiedShader;
		return modifiedShader;
	}

	/**
	 * Modifies the given shader to include shadow code. If modification fails,
	 * it returns the shader it does the modification on (so comparing the
	 * creation result against the input can be used to &quot;check&quot; for
	 * successful injection).
	 * 
	 * @param sourceShader
	 *            the shader to attempt modification for shadow rendering
	 * @return the modified shader or sourceShader in case of failure
	 */
	public static o_2 createModifiedShader(final o_2 sourceShader) {
		// F is set on every shader this method builds, so passing one back in returns it
		// unchanged.
		if (sourceShader.F) {
			e0_2.d(
					"This shader has already been modified by the GLSLShadowInjector!", 2);
			return sourceShader;
		}

		if (sourceShader.o()) {
			sourceShader.F = true;
			e0_2.d(
					"This shader is marked as a depth shader. It won't be modified!", 2);
			return sourceShader;
		}

		String sourceVertexShader = sourceShader.H;
		String sourceFragmentShader = forceHighpPrecision(sourceShader.G);
		String modifiedVertexShader = forceHighpPrecision(sourceVertexShader);

		// A vertex source that starts with the ignore hint, or that already declares
		// shadowModelViewMatrix, is not touched. Every result of this method starts with
		// "//hint:ignore", which also prevents a second injection.
		if (modifiedVertexShader.startsWith("//hint:ignore")
				|| modifiedVertexShader.startsWith("//hint: ignore")
				|| modifiedVertexShader.contains("shadowModelViewMatrix")) {
			e0_2.d(
					"Shader is flagged as not to modify, returning unmodifed instance!", 2);
			return sourceShader;
		}

		// Ok, let's try to inject into vertex shader...
		int pos = modifiedVertexShader.indexOf("void main");
		if (pos == -1) {
			e0_2.d(
					"Unable to inject shadow code into vertex shader, 'void main' not found!", 1);
			return sourceShader;
		}

		String part1 = modifiedVertexShader.substring(0, pos);
		String part2 = modifiedVertexShader.substring(pos);

		// The declarations go directly before "void main", so they sit at global scope ahead of
		// the body that uses them.
		modifiedVertexShader = part1 + vertexPreSource + part2;

		// The insertion shifted main, so search again. The first '{' after "void main" opens its
		// body.
		pos = modifiedVertexShader.indexOf("void main");
		pos = modifiedVertexShader.indexOf('{', pos);
		if (pos == -1) {
			e0_2.d(
					"Unable to inject shadow code into vertex shader, start of main body not found!", 1);
			return sourceShader;
		}

		// The code goes right after the opening brace, so it runs before the original statements
		// of main.
		part1 = modifiedVertexShader.substring(0, pos + 1);
		part2 = modifiedVertexShader.substring(pos + 1);

		modifiedVertexShader = part1 + vertexPostSource + part2;
		// Stripping happens after the insertion, so markers in the injected code and in the
		// original source are both honored. Only the first start/end pair is removed.
		modifiedVertexShader = stripRemovedSection(modifiedVertexShader);

		if (e0_2.b()) {
			e0_2.d("Modified vertex shader source: " + modifiedVertexShader, 3);
		}

		// And now fragment shader...
		pos = sourceFragmentShader.indexOf("void main");

		if (pos == -1) {
			e0_2.d(
					"Unable to inject shadow code into fragment shader, 'void main' not found!", 1);
			return sourceShader;
		}

		// Only the text from "void main" on is renamed; declarations before main keep their names.
		part1 = sourceFragmentShader.substring(0, pos);
		part2 = sourceFragmentShader.substring(pos);

		// Rename textureCount and vertexColor from main on, so that they don't
		// clash with the names used by the injected shadow code.
		part2 = part2.replace("textureCount", "_textureCountShadow");
		part2 = part2.replace("vertexColor", "_vertexColorShadow");
		sourceFragmentShader = part1 + part2;

		pos = sourceFragmentShader.indexOf("void main");

		// Any mode other than 1, 2 or 3 uses the default pre-source.
		String frag = fragmentPreSource;
		if (shadowMode == 1) {
			frag = fragmentPreEFSource;
		}
		else if (shadowMode == 2) {
			frag = fragmentPrePCFSource;
		}
		else if (shadowMode == 3) {
			frag = fragmentPrePCFEFSource;
		}

		String modifiedFragmentShader = sourceFragmentShader.substring(0, pos) + frag
				+ sourceFragmentShader.substring(pos);

		pos = modifiedFragmentShader.indexOf("void main");
		pos = modifiedFragmentShader.indexOf('{', pos);

		if (pos == -1) {
			e0_2.d(
					"Unable to inject shadow code into fragment shader, start of main body not found!", 1);
			return sourceShader;
		}

		part1 = modifiedFragmentShader.substring(0, pos + 1);
		part2 = modifiedFragmentShader.substring(pos + 1);

		frag = fragmentPostSource;

		// tex0 is true when "_textureCountShadow" appears nowhere in the shader. It selects the
		// post-source variant for shaders without textures.
		boolean tex0 = modifiedFragmentShader.indexOf("_textureCountShadow") == -1;
		if (shadowMode == 1) {
			frag = fragmentPostEFSource;
			if (tex0) {
				frag = fragmentPostTex0EFSource;
			}
		}
		else if (shadowMode == 2) {
			frag = fragmentPostPCFSource;
			if (tex0) {
				frag = fragmentPostTex0PCFSource;
			}
		}
		else if (shadowMode == 3) {
			frag = fragmentPostPCFEFSource;
			if (tex0) {
				frag = fragmentPostTex0PCFEFSource;
			}
		}
		else {
			if (tex0) {
				frag = fragmentPostTex0Source;
			}
		}

		modifiedFragmentShader = part1 + frag + part2;
		modifiedFragmentShader = stripRemovedSection(modifiedFragmentShader);

		if (e0_2.b()) {
			e0_2.d(
					"Modified fragment shader source: "	+ modifiedFragmentShader, 3);
		}

		// Everything seems to be ok, so let's create the new shader. The hint
		// marks the new vertex shader so that it won't be modified again.
		modifiedVertexShader = "//hint:ignore" + '\n' + modifiedVertexShader;
		o_2 shader = new o_2(modifiedVertexShader, modifiedFragmentShader);
		shader.A("shadowNearPlane", 0.0f);
		shader.A("shadowFarPlane", 0.0f);
		shader.C("shadowModelViewMatrix", new g0_2());
		shader.C("shadowProjectionMatrix", new g0_2());
		shader.D("shadowAmbientColor", new float[4]);
		shader.B("shadowDisableLights", 1);

		// Edge filter modes (1, 3) add shadowEgdeRange starting at 0.1. PCF modes (2, 3) add a
		// filter size of 1 and a map size of 512.
		if (shadowMode == 1 || shadowMode == 3) {
			shader.A("shadowEgdeRange", 0.1f);
		}

		if (shadowMode == 2 || shadowMode == 3) {
			shader.A("shadowFilterSize", 1.0f);
			shader.A("shadowMapSize", 512.0f);
		}

		// Marked so that createModifiedShader returns this shader unchanged if it is passed in
		// again.
		shader.F = true;
		return shader;
	}

	/**
	 * Removes the code from the "//hint:remove-start" marker up to the
	 * "//hint:remove-end" marker (which itself is kept).
	 */
	private static String stripRemovedSection(String toStrip) {
		// The first occurrence of each marker is used. If either marker is missing, or the end
		// comes first, the text is returned unchanged. Example:
		// "a//hint:remove-startb//hint:remove-endc" becomes "a//hint:remove-endc".
		int pos1 = toStrip.indexOf("//hint:remove-start");
		int pos2 = toStrip.indexOf("//hint:remove-end");

		if (pos1 != -1 && pos2 != -1 && (pos1 < pos2)) {
			String part1 = toStrip.substring(0, pos1);
			String part2 = toStrip.substring(pos2);
			return part1 + part2;
		}
		else {
			return toStrip;
		}
	}

}
