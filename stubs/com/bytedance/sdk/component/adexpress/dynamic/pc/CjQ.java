// Stand-in for an ad SDK's dynamic-layout node (obfuscated, not served): the node's template, whose id is compared to a value.
package com.bytedance.sdk.component.adexpress.dynamic.pc;

public class CjQ {
    public final Template template;

    public CjQ(Template template) {
        this.template = template;
    }

    public Template cMH() {
        return template;
    }

    public static class Template {
        public final String id;

        public Template(String id) {
            this.id = id;
        }

        public String ed() {
            return id;
        }
    }
}
