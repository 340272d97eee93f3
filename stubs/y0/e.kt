// Stand-in for the Chime SDK's VideoRenderView interface (not served): a(eglCoreFactory) sets it up.
package y0

interface e {
    fun a(eglCoreFactory: Any?)
}
