/*
 * Describes one die look by resource ids and builds its template. Texture keys derive from name,
 * so "blue" yields "blue_face" and "blue_normal", and looks that share a name share textures.
 */
package app.dice

import android.content.res.Resources
import com.threed.jpct.TextureManager

data class DieCosmetic(
    private val name: String,
    private val faceRes: Int,
    private val normalRes: Int,
    private val objRes: Int,
    private val meshRes: Int
) {
    fun createDiceProto(res: Resources, textureManager: TextureManager): Dice3DProto {
        return Dice3DProto.create(
            res,
            faceRes, "${name}_face",
            normalRes, "${name}_normal",
            textureManager,
            objRes,
            meshRes
        )
    }
}
