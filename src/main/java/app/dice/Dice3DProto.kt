package app.dice

import android.content.res.Resources
import com.threed.jpct.Object3D
import com.threed.jpct.c0_2
import com.threed.jpct.r_2
import com.threed.jpct.s0_2
import com.threed.jpct.t0_2
import com.threed.jpct.u0_2

/**
 * Assets shared by every die of one type. Dice built from it reuse this collision shape and
 * texture info.
 */
data class Dice3DProto(val collisionShape: m4.b_2, val obj: Object3D, val textureInfo: t0_2) {

    companion object {
        private fun loadMesh(resources: Resources, meshId: Int): m4.f_2 {
            val vertices = r4.d_2<yc.g_2>()
            // Only the first loaded object is used. Indexing an empty result throws.
            val objects = c0_2.g(resources.openRawResource(meshId), 9f)
            val mesh = objects[0].v()
            val controller: r_2 = DiceScene.MeshController()
            controller.b(mesh, false)
            val group = controller.a()
            for (v in group) {
                // Same divide-by-10 as the die position, so the hull matches physics space: vertex
                // (9, 0, 0) becomes (0.9, 0, 0).
                val vertex = yc.g_2(v.e / 10f, v.f / 10f, v.g / 10f)
                vertices.add(vertex)
            }
            return m4.f_2(vertices)
        }

        private fun loadObject(resources: Resources, objId: Int): Object3D {
            val objects = c0_2.g(resources.openRawResource(objId), 9f)
            val obj = objects[0]
            obj.g0()
            return obj
        }

        private fun loadTexture(
            resources: Resources,
            faceRes: Int,
            faceName: String,
            normalRes: Int,
            normalName: String,
            textureManager: u0_2
        ): t0_2 {
            val face = s0_2(resources.openRawResource(faceRes))
            val normal = s0_2(resources.openRawResource(normalRes), true)
            // A name is registered only once. Later calls reuse the stored texture even if a
            // different resource is passed under that name. Both streams are still opened and
            // decoded.
            if (!textureManager.c(faceName)) {
                textureManager.b(faceName, face)
            }

            if (!textureManager.c(normalName)) {
                textureManager.b(normalName, normal)
            }

            val textureInfo = t0_2(textureManager.j(faceName))
            // The normal map is attached to the same texture info as the face texture.
            textureInfo.b(textureManager.j(normalName), 4)
            return textureInfo
        }

        fun create(
            resources: Resources,
            faceRes: Int, faceString: String,
            normalRes: Int, normalString: String,
            textureManager: u0_2,
            objId: Int,
            meshId: Int
        ): Dice3DProto {
            val textureInfo = loadTexture(resources, faceRes, faceString, normalRes, normalString, textureManager)
            val obj = loadObject(resources, objId)
            val mesh = loadMesh(resources, meshId)
            return Dice3DProto(mesh, obj, textureInfo)
        }
    }
}
