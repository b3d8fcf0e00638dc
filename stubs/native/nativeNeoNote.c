/*
 * Stand-in for the native library "nativeNeoNote" that kr.dravevel.neonote2.ndk.NativeNeoNote
 * loads. Only prepareStroke is implemented (the app's one call); getDraveVelProfilePassword and
 * prepareStrokeForLine have no callers and are left out.
 *
 * prepareStroke(buffer, gap, scale): buffer holds flat (x, y, force) triples, x and y already
 * multiplied by the render scale. StrokeDrawer passes the render scale as "gap" and the pen
 * thickness as "scale". The result holds 7 floats per point (x, y, inX, inY, outX, outY, force):
 * for n distinct centre points, n points on one edge of the stroke followed by n on the other,
 * point i paired with point i+n, both edges in stroke order. in/out are the Bezier control points
 * before and after each point (Catmull-Rom tangents along each edge). Each edge lies half a
 * stroke width from the centre, along the normal; the width is the one StrokeDrawer uses for the
 * round caps: thickness / 10 * render scale * force / 255 * 1.5. A stroke whose dots all lie on
 * one spot gives a single point (drawn as a circle).
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

static void edge_controls(float *out, int n, int first)
{
    /* out holds the points first..first+n-1 (7 floats each); fills their in/out control points */
    for (int i = 0; i < n; i++) {
        float *p = out + (first + i) * 7;
        float *prev = out + (first + (i > 0 ? i - 1 : i)) * 7;
        float *next = out + (first + (i < n - 1 ? i + 1 : i)) * 7;
        float k = (i > 0 && i < n - 1) ? 1.0f / 6.0f : 1.0f / 3.0f;
        float tx = (next[0] - prev[0]) * k;
        float ty = (next[1] - prev[1]) * k;
        p[2] = p[0] - tx;
        p[3] = p[1] - ty;
        p[4] = p[0] + tx;
        p[5] = p[1] + ty;
    }
}

JNIEXPORT jfloatArray JNICALL
Java_kr_dravevel_neonote2_ndk_NativeNeoNote_prepareStroke(JNIEnv *env, jobject thiz,
                                                           jfloatArray buffer, jfloat gap, jfloat scale)
{
    jsize len = (*env)->GetArrayLength(env, buffer);
    int count = len / 3;
    float *in = malloc(sizeof(float) * (len + 1));
    float *pts = malloc(sizeof(float) * 3 * (count + 1));
    if (in == NULL || pts == NULL) {
        free(in);
        free(pts);
        return (*env)->NewFloatArray(env, 0);
    }
    (*env)->GetFloatArrayRegion(env, buffer, 0, len, in);

    /* drop repeated positions, they have no direction */
    int n = 0;
    for (int i = 0; i < count; i++) {
        float x = in[i * 3], y = in[i * 3 + 1], f = in[i * 3 + 2];
        if (n > 0 && pts[(n - 1) * 3] == x && pts[(n - 1) * 3 + 1] == y) {
            if (f > pts[(n - 1) * 3 + 2])
                pts[(n - 1) * 3 + 2] = f;
            continue;
        }
        pts[n * 3] = x;
        pts[n * 3 + 1] = y;
        pts[n * 3 + 2] = f;
        n++;
    }
    free(in);

    int outCount = n == 1 ? 1 : n * 2;
    float *out = malloc(sizeof(float) * 7 * (outCount + 1));
    if (out == NULL) {
        free(pts);
        return (*env)->NewFloatArray(env, 0);
    }

    if (n == 1) {
        out[0] = out[2] = out[4] = pts[0];
        out[1] = out[3] = out[5] = pts[1];
        out[6] = pts[2];
    } else {
        float penWidth = scale / 10.0f * gap * 1.5f;
        for (int i = 0; i < n; i++) {
            float *p = pts + i * 3;
            int a = i > 0 ? i - 1 : i;
            int b = i < n - 1 ? i + 1 : i;
            float dx = pts[b * 3] - pts[a * 3];
            float dy = pts[b * 3 + 1] - pts[a * 3 + 1];
            float d = sqrtf(dx * dx + dy * dy);
            if (d == 0.0f) {
                /* the stroke turns back on itself here (only inside it): use the segment ahead */
                dx = pts[b * 3] - p[0];
                dy = pts[b * 3 + 1] - p[1];
                d = sqrtf(dx * dx + dy * dy);
            }
            float half = penWidth * (p[2] / 255.0f) / 2.0f;
            float nx = -dy / d * half;
            float ny = dx / d * half;
            float *e1 = out + i * 7;
            float *e2 = out + (i + n) * 7;
            /* the first edge on the left of the direction of travel, so that each piece of the
             * outline winds clockwise on screen, as the round caps do */
            e1[0] = p[0] - nx;
            e1[1] = p[1] - ny;
            e2[0] = p[0] + nx;
            e2[1] = p[1] + ny;
            e1[6] = e2[6] = p[2];
        }
        edge_controls(out, n, 0);
        edge_controls(out, n, n);
    }
    free(pts);

    jfloatArray result = (*env)->NewFloatArray(env, outCount * 7);
    if (result != NULL && outCount > 0)
        (*env)->SetFloatArrayRegion(env, result, 0, outCount * 7, out);
    free(out);
    return result;
}
