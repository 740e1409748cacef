precision mediump float;

uniform sampler2D textureUnit0;
uniform vec4 diceColor;
uniform float shininess;
uniform float specularity;

varying vec2 texCoord;

void main() {
    vec4 face = texture2D(textureUnit0, texCoord);
    vec3 color = mix(diceColor.rgb, face.rgb, 1.0 - face.a) + vec3(shininess * specularity);
    gl_FragColor = vec4(color, diceColor.a);
}
