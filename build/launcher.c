/* The start's launcher (README, Start): runs the app's JVM in a process whose whole command line is the package
 * name, as Android names an app's main process (BaseApplication reads /proc/self/cmdline).
 * "launcher NAME ARGS..." writes ARGS (JVM options, then the main class) to target/launcher.args, one a line, and
 * runs itself again with NAME as its only argument (argv[0]); so run, it starts the JVM through the JNI invocation
 * API with those options and calls the main class's main(String[]). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define ARGS_FILE "target/launcher.args"

int main(int argc, char **argv) {
    if (argc > 1) {
        FILE *out = fopen(ARGS_FILE, "w");
        if (!out) { perror(ARGS_FILE); return 1; }
        for (int i = 2; i < argc; i++) fprintf(out, "%s\n", argv[i]);
        fclose(out);
        char *self[] = { argv[1], NULL };
        execv("/proc/self/exe", self);
        perror("execv");
        return 1;
    }
    FILE *in = fopen(ARGS_FILE, "r");
    if (!in) { perror(ARGS_FILE); return 1; }
    JavaVMOption options[64];
    int count = 0;
    char *line = NULL, *main_class = NULL;
    size_t size = 0;
    while (getline(&line, &size, in) > 0) {
        line[strcspn(line, "\n")] = 0;
        if (line[0] == '-' && count < 64) options[count++].optionString = strdup(line);
        else if (line[0]) main_class = strdup(line);
    }
    fclose(in);
    if (!main_class) { fprintf(stderr, "no main class in %s\n", ARGS_FILE); return 1; }
    for (char *c = main_class; *c; c++) if (*c == '.') *c = '/';

    JavaVM *vm;
    JNIEnv *env;
    JavaVMInitArgs vm_args = { JNI_VERSION_10, count, options, JNI_FALSE };
    if (JNI_CreateJavaVM(&vm, (void **) &env, &vm_args) != JNI_OK) { fprintf(stderr, "JNI_CreateJavaVM failed\n"); return 1; }
    jclass type = (*env)->FindClass(env, main_class);
    jmethodID method = type ? (*env)->GetStaticMethodID(env, type, "main", "([Ljava/lang/String;)V") : NULL;
    if (method) {
        jobjectArray args = (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
        (*env)->CallStaticVoidMethod(env, type, method, args);
    }
    int failed = (*env)->ExceptionCheck(env);
    if (failed) (*env)->ExceptionDescribe(env);
    (*vm)->DestroyJavaVM(vm);
    return failed;
}
