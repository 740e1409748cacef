/*
 * Builds one die template from raw resources: a textured render object, a convex-hull collision
 * shape and a texture stack. create registers the face and normal textures with the shared
 * TextureManager first, then loads the render model, then reads the vertices of a separate model
 * into a Bullet hull scaled to physics units. The resulting pieces are meant to be reused across
 * many dice instead of being rebuilt per die.
 */
package app.dice

import android.content.res.Resources
import com.threed.jpct.Object3D
import com.threed.jpct.GenericVertexController
import com.threed.jpct.Loader
import com.threed.jpct.Texture
import com.threed.jpct.TextureInfo
import com.threed.jpct.TextureManager
import com.bulletphysics.collision.shapes.CollisionShape
import com.bulletphysics.collision.shapes.ConvexHullShape
import com.bulletphysics.util.ObjectArrayList
import javax.vecmath.Vector3f

data class Dice3DProto(val collisionShape: CollisionShape, val obj: Object3D, val textureInfo: TextureInfo) {

    companion object {
        /**
         * Only the first object of the 3DS file is read; its source-mesh vertices become the hull
         * points, divided by 10 to match the physics scale, e.g. a vertex at x = 25 becomes 2.5.
         */
        private fun loadMesh(resources: Resources, meshId: Int): ConvexHullShape {
            val vertices = ObjectArrayList<Vector3f>()
            val objects = Loader.load3DS(resources.openRawResource(meshId), 9f)
            val mesh = objects[0].getMesh()
            val controller: GenericVertexController = DiceScene.MeshController()
            controller.init(mesh, false)
            val group = controller.getSourceMesh()
            for (v in group) {
                val vertex = Vector3f(v.x / 10f, v.y / 10f, v.z / 10f)
                vertices.add(vertex)
            }
            return ConvexHullShape(vertices)
        }

        private fun loadObject(resources: Resources, objId: Int): Object3D {
            val objects = Loader.load3DS(resources.openRawResource(objId), 9f)
            val obj = objects[0]
            obj.strip()
            return obj
        }

        private fun loadTexture(
            resources: Resources,
            faceRes: Int,
            faceName: String,
            normalRes: Int,
            normalName: String,
            textureManager: TextureManager
        ): TextureInfo {
            val face = Texture(resources.openRawResource(faceRes))
            val normal = Texture(resources.openRawResource(normalRes), true)
            // A name that is already registered keeps its earlier texture, so a repeated load
            // under the same name does not replace it, although both textures are still decoded
            // above.
            if (!textureManager.containsTexture(faceName)) {
                textureManager.addTexture(faceName, face)
            }

            if (!textureManager.containsTexture(normalName)) {
                textureManager.addTexture(normalName, normal)
            }

            val textureInfo = TextureInfo(textureManager.getTextureID(faceName))
            textureInfo.add(textureManager.getTextureID(normalName), 4)
            return textureInfo
        }

        fun create(
            resources: Resources,
            faceRes: Int, faceString: String,
            normalRes: Int, normalString: String,
            textureManager: TextureManager,
            objId: Int,
            meshId: Int
        ): Dice3DProto {
            // Textures load before the models, and the collision hull comes from meshId rather
            // than from the render model objId, so the two models can differ in detail.
            val textureInfo = loadTexture(resources, faceRes, faceString, normalRes, normalString, textureManager)
            val obj = loadObject(resources, objId)
            val mesh = loadMesh(resources, meshId)
            return Dice3DProto(mesh, obj, textureInfo)
        }
    }
}
