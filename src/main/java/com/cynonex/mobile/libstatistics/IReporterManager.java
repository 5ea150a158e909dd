/*
 * Declares how reporters are registered, removed and cleared in a reporter that forwards calls to
 * them.
 */
package com.cynonex.mobile.libstatistics;

interface IReporterManager {

    void add(IReporter reporter);

    void remote(IReporter reporter);

    void clean();
}
