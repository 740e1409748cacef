/*
 * Pairs a copied render object and a shadow object with a Bullet rigid body built from a shared
 * collision shape. Each die gets its own colour shader, so setAppearance changes one die only,
 * while the shadow shader is shared by all dice.
 */
package app.dice

import android.graphics.Color
import com.threed.jpct.Object3D
import com.threed.jpct.GLSLShader
import com.threed.jpct.SimpleVector
import com.threed.jpct.TextureInfo
import com.bulletphysics.collision.shapes.CollisionShape
import com.bulletphysics.dynamics.RigidBody
import com.bulletphysics.dynamics.RigidBodyConstructionInfo
import com.bulletphysics.linearmath.DefaultMotionState
import com.bulletphysics.linearmath.Transform
import javax.vecmath.Vector3f

class Die(
    val type: com.alrero.ddencountergenerator.charactersheet.data.model.Die,
    name: String?,
    baseObject: Object3D?,
    colShape: CollisionShape,
    textureInfo: TextureInfo?,
    vertexShaderSource: String?,
    fragmentShaderSource: String?,
    shadowMaterial: GLSLShader?,
    pos: SimpleVector
) {
    val object3D: Object3D
    private val material: GLSLShader
    val shadowObject: Object3D
    val rigidBody: RigidBody
    var locked: Boolean = false
    var highlighted: Boolean = false
    var wasRolling: Boolean = false
    var isRolling: Boolean = false
    private var color = 0
    private var shininess = 0f
    private var specularity = 0f

    init {
        object3D = Object3D(baseObject)
        material = GLSLShader(vertexShaderSource, fragmentShaderSource)
        object3D.setName(name)
        object3D.setShader(material)
        object3D.setSpecularLighting(true)
        object3D.setTexture(textureInfo)

        // The shadow copy comes from the same base object but draws with the shared shadow shader.
        shadowObject = Object3D(baseObject)
        shadowObject.setShader(shadowMaterial)
        shadowObject.setTransparency(0)

        // Physics coordinates are the render coordinates scaled down by 10
        val shape: DefaultMotionState = Transform().let {
            it.setIdentity()
            // For example, a spawn position of (40, 0, -20) starts the body at (4, 0, -2).
            it.origin.set(Vector3f(pos.x / 10f, pos.y / 10f, pos.z / 10f))
            DefaultMotionState(it)
        }

        val inertia = Vector3f(0f, 0f, 0f)
        val mass = 10f
        // Inertia is derived from the shape for a mass of 10, which makes the body dynamic rather
        // than static.
        colShape.calculateLocalInertia(mass, inertia)
        val construction = RigidBodyConstructionInfo(mass, shape, colShape, inertia)
        rigidBody = RigidBody(construction)
        rigidBody.setFriction(1f)
        // Zero restitution keeps dice from bouncing, and damping of 0.3 on both linear and angular
        // motion slows them to rest.
        rigidBody.setRestitution(0f)
        rigidBody.setDamping(0.3f, 0.3f)
        // Every die starts with the same small spin.
        rigidBody.setAngularVelocity(Vector3f(0.5f, -0.5f, -0.5f))
    }

    fun setAppearance(color: Int, shininess: Float, specularity: Float) {
        this.color = color
        this.shininess = shininess
        this.specularity = specularity
        // Each channel is scaled to 0..1; e.g. 0xFF3366CC gives 0.2, 0.4 and 0.8, with alpha 1.0.
        val mat = floatArrayOf(
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f,
            Color.alpha(color) / 255f
        )
        material.setUniform("diceColor", mat)
        material.setUniform("shininess", shininess)
        material.setUniform("specularity", specularity)
    }

    fun setAppearanceFromHex(hex: String, shininess: Float, specularity: Float) {
        // parseColor throws IllegalArgumentException on an unrecognised string; a six-digit
        // #RRGGBB value gets full alpha.
        setAppearance(Color.parseColor(hex), shininess, specularity)
    }
}
