// Build step run by gmavenplus before compiling (see pom.xml):
// 1. unpacks each AAR dependency: its classes.jar goes on the class path, its res/ to aapt;
// 2. runs Debian's aapt over src/main/res and the libraries' res for R and target/resources.ap_;
// 3. copies the sources of src/main/java, less those listed in excluded-sources.txt, to
//    target/included-src, which both compilers build;
// 4. writes the test_config.properties through which Robolectric finds the packed resources.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def libRes = []
def libPackages = []

def unzip = { File zip, File dest, Closure<Boolean> wanted ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.directory || !wanted(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// aapt reads the values that aapt2 wrote, less the forms that it predates: top-level <id>, a fraction
// written as <dimen>, <macro> (inlined where used), an attr named twice or a framework attr given a format in one
// declare-styleable, and an @id used before its @+id.
def fixForAapt = { File res ->
    if (!res.isDirectory()) return
    def files = []
    res.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.xml')) files << it }
    def macros = [:]
    files.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        def t = f.text
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
        t = t.replaceAll(/(?s)<macro name="([^"]+)">(.*?)<\/macro>/) { all, n, v -> macros[n] = v.trim(); '' }
        t = t.replaceAll(/(?s)(<declare-styleable[^>]*>)(.*?)(<\/declare-styleable>)/) { all, open, body, close ->
            def seen = [] as Set
            body = body.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
            open + body.replaceAll(/<attr name="([^"]+)"([^>]*?)\/>/) { a, n, rest -> seen.add(n) ? a : '' } + close
        }
        f.text = t
    }
    files.each { f ->
        def t = f.text
        def u = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }.replace('"@id/', '"@+id/')
        if (u != t) f.text = u
    }
}

project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dest = new File(aarDir, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dest, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified() || stamp.text != a.file.path) {
        dest.deleteDir()
        // Resource folders for API levels past the framework-res.apk that aapt links against are left out.
        unzip(a.file, dest) { String n ->
            n == 'classes.jar' || n == 'AndroidManifest.xml' || n.startsWith('libs/') ||
                (n.startsWith('res/') && !(n =~ /^res\/[^\/]*-v(3\d)(-[^\/]*)?\//))
        }
        dest.mkdirs()
        fixForAapt(new File(dest, 'res'))
        stamp.text = a.file.path
    }
    def classes = new File(dest, 'classes.jar')
    a.file = classes.exists() ? classes : new File(target, 'empty.jar')
    a.artifactHandler = jarHandler
    if (!classes.exists()) a.scope = 'test'
    def res = new File(dest, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        libRes << res
        libPackages << (new File(dest, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

// R and the packed resources
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def newest = ([manifest] + (appRes.exists() ? appRes.listFiles().collectMany { d -> d.listFiles() as List } : [])
        + (assets.exists() ? [assets] : []) + libRes.collect { new File(it.parentFile, '.unpacked') }).collect { it.lastModified() }.max()
if (!apk.exists() || apk.lastModified() < newest || !rDir.exists()) {
    rDir.deleteDir(); rDir.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', project.properties['framework.res'],
               '-J', rDir.path, '-F', apk.path, '-S', appRes.path]
    libRes.each { cmd += ['-S', it.path] }
    if (assets.isDirectory()) cmd += ['-A', assets.path]
    cmd += ['--extra-packages', libPackages.unique().join(':')]
    // A framework attr that a library's declare-styleable names and that framework-res.apk (API 29)
    // predates is taken out for aapt, then put back into R.styleable with the id that android-all has.
    def newerAttrs = [:].withDefault { [] as Set }
    // The attrs taken out stay out of the unpacked libraries, so later runs read them from this list.
    def newerAttrsFile = new File(aarDir, 'newer-attrs.txt')
    if (newerAttrsFile.exists()) newerAttrsFile.eachLine { l -> def p = l.split(' '); if (p.length == 2) newerAttrs[p[0]] << p[1] }
    while (true) {
        def p = cmd.execute()
        def err = new StringBuffer()
        p.consumeProcessErrorStream(err)
        p.inputStream.text
        if (p.waitFor() == 0) break
        def m = err =~ /In <declare-styleable> (\w+), unable to find attribute android:(\w+)/
        if (!m.find()) {
            apk.delete()
            throw new RuntimeException("aapt failed:\n" + err)
        }
        def attr = m.group(2)
        (libRes + [appRes]).each { res ->
            res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
                if (!f.parentFile.name.startsWith('values')) return
                def t = f.text
                def u = t.replaceAll(/(?s)<declare-styleable name="(\w+)">(.*?)<\/declare-styleable>/) { all, name, body ->
                    def b = body.replaceAll(/<attr name="android:${attr}"[^>]*\/>/, '')
                    if (b != body) newerAttrs[name] << attr
                    "<declare-styleable name=\"${name}\">${b}</declare-styleable>"
                }
                if (u != t) f.text = u
            }
        }
    }
    newerAttrsFile.text = newerAttrs.collectMany { st, as_ -> as_.collect { st + ' ' + it } }.join('\n')
    if (newerAttrs) {
        def androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
        def attrIds = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
                .loadClass('android.R$attr')
        rDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            def t = f.text
            newerAttrs.each { styleable, attrs ->
                def arr = t =~ /(?s)public static final int\[\] ${styleable} = \{(.*?)\};/
                if (!arr.find()) return
                def ids = arr.group(1).split(',')*.trim().findAll { it }.collect { Long.decode(it) }
                def names = [:]
                (t =~ /public static final int ${styleable}_(\w+)\s*=\s*(\d+);/).each { all, n, i -> names[i as int] = n }
                def entries = ids.withIndex().collect { id, i -> [id, names[i]] }
                attrs.each { entries << [(long) attrIds.getField(it).getInt(null), 'android_' + it] }
                entries.sort { it[0] }
                def block = "public static final int[] ${styleable} = {\n            " +
                        entries.collect { String.format('0x%08x', it[0]) }.join(', ') + "\n        };\n" +
                        entries.withIndex().findAll { it[0][1] }.collect { e, i ->
                            "        public static final int ${styleable}_${e[1]}=${i};" }.join('\n') + '\n'
                t = t.replaceAll(/public static final int ${styleable}_\w+\s*=\s*\d+;\n/, '')
                t = t.replace(arr.group(0) + '\n', block)
            }
            f.text = t
        }
    }
}

// The sources that are built
def src = new File(base, 'src/main/java')
def included = new File(target, 'included-src')
def excluded = new File(base, 'excluded-sources.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
included.deleteDir()
// Classes of sources that have left the build must not stay behind for others to compile against.
new File(target, 'classes').deleteDir()
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString()
    if (rel in excluded) return
    def out = new File(included, rel)
    out.parentFile.mkdirs()
    out.bytes = f.bytes
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(included.path)
project.addCompileSourceRoot(rDir.path)
// Stand-ins for outside code that can't be had here (see README): Android libraries in stubs/android,
// the backend server in stubs/backend (started by the tests and by the start command).
if (new File(base, 'stubs/android').isDirectory()) project.addCompileSourceRoot(new File(base, 'stubs/android').path)
if (new File(base, 'stubs/backend').isDirectory()) project.addTestCompileSourceRoot(new File(base, 'stubs/backend').path)

def testConfig = new File(target, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_merged_assets=${assets.path}
android_custom_package=com.zennevia.myallianz
"""
