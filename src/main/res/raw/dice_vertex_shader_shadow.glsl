uniform mat4 modelViewProjectionMatrix;
uniform float offsetXY;

attribute vec4 position;

void main() {
    gl_Position = modelViewProjectionMatrix * vec4(position.xy * offsetXY, 0.0, 1.0);
}
